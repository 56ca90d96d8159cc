/*
 * SwipeRefreshLayout that does not take over a gesture whose total horizontal movement so far is
 * greater than its vertical movement, so sideways scrolling children keep it.
 */
package com.cybevel.lib.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class V4SwipeRefreshLayout extends SwipeRefreshLayout {
	private float mLastX, mLastY;
	private float xDistance, yDistance;

	public V4SwipeRefreshLayout(Context context) {
		super(context);
	}

	public V4SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Distances build up from ACTION_DOWN; other actions go straight to the base class.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			yDistance = 0;
			xDistance = 0;
			mLastX = event.getX();
			mLastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = event.getX();
			final float curY = event.getY();

			// Absolute steps are summed, so moving back and forth still adds to the total.
			xDistance += Math.abs(curX - mLastX);
			yDistance += Math.abs(curY - mLastY);
			mLastX = curX;
			mLastY = curY;

			// Returning false here skips the pull-to-refresh interception for this event.
			if (xDistance > yDistance) {
				return false;
			}
		}

		return super.onInterceptTouchEvent(event);
	}
}
