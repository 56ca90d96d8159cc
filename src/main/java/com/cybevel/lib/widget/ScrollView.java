/*
 * Decides for each gesture whether this vertical ScrollView intercepts touches. It sums absolute
 * horizontal and vertical movement since the last ACTION_DOWN and leaves mostly horizontal drags
 * to child views.
 */
package com.cybevel.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 累计水平和垂直滑动的距离, 当水平滑动距离大于垂直滑动距离时不拦截触摸事件,
 * 交给子控件处理, 否则按ScrollView默认方式处理
 */
public class ScrollView extends android.widget.ScrollView {

    private float xDistance, yDistance, xLast, yLast;

    public ScrollView(Context context) {
        super(context);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture restarts both totals from the touch point.
                yDistance = xDistance = 0F;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                // Example: moves of (5, 2) then (3, 4) give totals 8 and 6, so the event is not
                // intercepted and reaches the child; when vertical movement leads, the default
                // ScrollView handling decides.
                if (xDistance > yDistance){
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
