/*
 * Lets callers veto a tab switch by returning false for a position.
 */
package com.cybevel.lib.widget;

public interface OnPageSelectListener
{
  /**
   * 判断时否可点击
   */
  public boolean shouldSelectPage(int position);
}
