package com.cybevel.lib.widget;

import android.view.View;

/**
 * viewpager不能缓存所有的view, 所有的view需要有一个ViewProvider负责提供，Adapter只负责装载
 */
public interface ViewProvider
{
  /**
   * 返回相应索引位置的view
   */
  public View getViewAt(int position);
}
