/*
 * Mutable style values for one swipe menu item: drawables, title, text size, color and dimensions.
 */
package com.cybevel.lib.widget;

import android.graphics.drawable.Drawable;

/**
 *
 * SwipeMenuItem对象，持有其样式属性。
 */
public final class SwipeMenuItem {
    public Drawable background;
    public Drawable icon;
    public String title;
    public int titleSize;
    public int titleColor;
    public int height;
    public int width;
}
