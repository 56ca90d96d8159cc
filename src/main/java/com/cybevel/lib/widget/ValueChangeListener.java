package com.cybevel.lib.widget;

/**
 * 改变回调
 */
public abstract interface ValueChangeListener
{
  /**
   *  索引改变回调
   */
  public abstract void onValueChange(NumberPicker picker, int newVal);
}
