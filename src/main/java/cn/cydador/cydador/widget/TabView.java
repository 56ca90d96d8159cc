/*
 * Draws an indicator bar under the selected tab plus a full-width underline. During a page swipe
 * the bar's edges slide linearly toward the next tab by the current offset. The bar is never wider
 * than 120 px, with any extra width trimmed equally from both sides.
 */
package cn.cydador.cydador.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class TabView extends com.cybevel.lib.widget.TabView {

    private static final String TAG = TabView.class.getSimpleName();

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no tabs there is no child to measure, and edit mode skips drawing in layout
        // previews.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();
        rectPaint.setColor(indicatorColor);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // For example, a current tab at 0..200, a next tab at 200..400 and an offset of 0.25 give
        // 50..250; the 120 px cap then trims 40 from each side, leaving 90..210.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();
            lineLeft = (currentPositionOffset * nextTabLeft + (1.0f - currentPositionOffset) * lineLeft);
            lineRight = (currentPositionOffset * nextTabRight + (1.0f - currentPositionOffset) * lineRight);
        }
        // 指示线最宽 120，超出部分两边平均收窄
        if (lineRight - lineLeft > 120) {
            float shrink = (float) ((lineRight - lineLeft - 120) / 2.0);
            lineLeft += shrink;
            lineRight -= shrink;
        }
        // The bar sits directly above the underline and is indicatorHeight tall.
        canvas.drawRect(lineLeft, height - indicatorHeight - underlineHeight, lineRight, height - underlineHeight, rectPaint);
        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
    }
}
