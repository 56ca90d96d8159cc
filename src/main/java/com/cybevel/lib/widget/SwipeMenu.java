/*
 * Plain holder pairing a view type with its mutable list of menu items.
 */
package com.cybevel.lib.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含多个SwipeMenuItem的容器，持有{@link SwipeMenuItem}列表。
 *
 */
public final class SwipeMenu {
    int viewType;
    public List<SwipeMenuItem> menuItems = new ArrayList<>();
}
