/*
 * Selects the tab at its fixed position when clicked. If the tab has an onPageSelectListener, the
 * switch happens only when shouldSelectPage(position) returns true; otherwise selection is
 * unconditional.
 */
package com.cybevel.lib.widget;

import android.view.View;

/**
 * 点击时切换当前Tab(取消和接受默认的事件)
 */
final class OnCenterTabClickListener
  implements View.OnClickListener
{
  final BottomTab tab;
  final int position;

  OnCenterTabClickListener(BottomTab tab, int position)
  {
    this.tab = tab;
    this.position = position;
  }

  public final void onClick(View view)
  {
    if (tab.onPageSelectListener != null)
    {
      if (tab.onPageSelectListener.shouldSelectPage(position))
        tab.onPageSelected(position);
      return;
    }
    tab.onPageSelected(position);
  }
}
