/*
 * Callback that fills a given SwipeMenu with its items.
 */
package com.cybevel.lib.widget;

/**
 * 滑动菜单创建器，用于创建{@link SwipeMenu}的内容，该对象持有多个{@link SwipeMenuItem}。
 *
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
