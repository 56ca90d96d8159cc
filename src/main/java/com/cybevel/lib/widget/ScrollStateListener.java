package com.cybevel.lib.widget;

/**
 * 滚动回调
 */
public interface ScrollStateListener
{
  /**
   * 滚动状态改变
   */
  public void onScrollStateChange(NumberPicker view, int scrollState, int value);
}
