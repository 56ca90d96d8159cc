package com.cybevel.lib.widget;

import android.view.ViewTreeObserver;

/**
 * Once the grid has a width, computes the square child size from it and resizes the children.
 */
final class ChildSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final HorizontalImageGrid grid;

    ChildSizeLayoutListener(HorizontalImageGrid grid) {
        this.grid = grid;
    }

    @Override
    public final void onGlobalLayout() {
        if (grid.getWidth() > 0) {
            // The listener is removed on the first non-zero width, so later width changes do not
            // recompute the size.
            grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Integer arithmetic, e.g. width 720, no grid padding, 3 columns, padding 4: 720 / 3 -
            // 8 = 232.
            grid.childSize = (grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight()) / grid.getColumnCount() - grid.padding * 2;
            grid.resetChildSize();
        }
    }
}
