/*
 * Turns an integer value into the text shown for it.
 */
package com.cybevel.lib.widget;

public interface ValueFormatter
{
  /**
   * 格式化值
   */
  public String formatValue(int value);
}
