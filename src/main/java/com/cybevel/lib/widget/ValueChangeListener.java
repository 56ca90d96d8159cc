package com.cybevel.lib.widget;

/**
 * 改变回调
 */
public interface ValueChangeListener
{
  /**
   *  索引改变回调
   */
  public void onValueChange(NumberPicker picker, int newVal);
}
