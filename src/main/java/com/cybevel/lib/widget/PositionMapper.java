package com.cybevel.lib.widget;

/**
 * 索引变换
 */
public interface PositionMapper
{
  /**
   * 返回真实的索引
   */
  public int mapIndex(int index);
}
