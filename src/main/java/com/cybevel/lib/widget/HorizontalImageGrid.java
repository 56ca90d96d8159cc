/*
 * Lays out image children in a grid whose cells are squares sized from the grid's width and column
 * count. The childPadding attribute is applied as a margin on every side of each child. addView
 * sizes each child as it is added, using a cell size computed once, from the width at the first
 * add. When measuring happens before the grid has a width, a global layout listener built from
 * this grid is registered. resetChildSize reapplies the stored size and margin to every existing
 * child.
 */
package com.cybevel.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;
import com.cybevel.lib.StyleableIds;

/**
 * 横向多列显示图片
 * 列数用GridLayout的columnCount属性设置
 * 子控件宽高根据控件宽度和列数自动计算
 */
public class HorizontalImageGrid extends GridLayout {
    private static final String TAG = HorizontalImageGrid.class.getSimpleName();
    /**
     * Cell edge in pixels; -1 means not yet computed, and addView computes it only while it is
     * still -1.
     */
    int childSize = -1;
    int padding = 0;

    public HorizontalImageGrid(Context context) {
        this(context, null);
    }

    public HorizontalImageGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalImageGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attribute = context.obtainStyledAttributes(attrs, StyleableIds.HorizontalImageGrid, defStyleAttr, 0);
        // Pixel margin on all four sides of each child, so each cell takes padding * 2 beyond
        // childSize along each axis.
        padding = (int) attribute.getDimension(StyleableIds.HorizontalImageGrid_childPadding, 0);
        attribute.recycle();
    }

    private void initChildSize() {
        if (getChildCount() > 0) {
            ViewTreeObserver observer = getViewTreeObserver();
            ChildSizeLayoutListener layoutListener = new ChildSizeLayoutListener(this);
            observer.addOnGlobalLayoutListener(layoutListener);
        }
    }

    final void resetChildSize() {
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                GridLayout.LayoutParams layoutParam = (GridLayout.LayoutParams) child.getLayoutParams();
                layoutParam.setMargins(padding, padding, padding, padding);
                layoutParam.width = layoutParam.height = childSize;
                // updateViewLayout hands the changed params to the child and requests a new
                // layout.
                updateViewLayout(child, layoutParam);
            }
        }
    }

    @Override
    public void addView(@NonNull View child, int index, ViewGroup.LayoutParams params) {
        // Fresh GridLayout params replace the caller's, keeping only its width and height, so any
        // row or column spec passed in params is dropped.
        LayoutParams layoutParams = new LayoutParams();
        layoutParams.setMargins(padding, padding, padding, padding);

        layoutParams.height = params.height;
        layoutParams.width = params.width;

        // Example: width 400, left and right padding 20, 3 columns and childPadding 4 give (400 -
        // 40) / 3 - 8 = 112; the result is kept for later children even if the width changes.
        if (childSize == -1)
            childSize = (getWidth() - getPaddingLeft() - getPaddingRight()) / getColumnCount() - padding * 2;
        if (childSize != -1)
            layoutParams.width = layoutParams.height = childSize;
        super.addView(child, index, layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A width of 0 or less means the grid has not been laid out yet, so a global layout
        // listener is registered to run after layout.
        if (getWidth() <= 0)
            initChildSize();
    }
}
