package com.cybevel.lib.widget;

import android.graphics.drawable.Drawable;

/**
 *
 * SwipeMenuItem对象，持有其样式属性。
 */
public final class SwipeMenuItem {
    /**
     * Package-private, unlike the other style fields, so only this package sets it.
     */
    Drawable backgroundDrawable;
    public Drawable icon;
    public String title;
    public int titleColor;
    public int height;
    public int width;
}
