package com.cybevel.lib.widget;

/**
 * 点击事件回调
 */
public interface GestureLockCallback
{
  /**
   * 触摸结束
   */
  public void onGestureEnd();

  /**
   * 触摸开始
   */
  public void onGestureStart();

  /**
   * 按下时颜色变化
   */
  public void onPressedChange(boolean pressed);

  /**
   * 手势滑动中
   */
  public void onPatternComplete(int[] pattern);
}
