/*
 * Callback that receives the list position and the index of the clicked menu item.
 */
package com.cybevel.lib.widget;

/**
 * 滑动菜单项点击事件监听器。
 *
 */
public interface OnMenuItemClickListener {
    void menuItemClick(int position, int index);
}
