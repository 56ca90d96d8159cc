package com.cybevel.lib.widget;

/**
 * SwipeMenuListView的菜单项点击事件监听器：position为列表项位置，index为菜单项序号。
 */
public interface OnSwipeMenuItemClickListener extends OnMenuItemClickListener {
}
