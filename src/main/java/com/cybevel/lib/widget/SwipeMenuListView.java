/*
 * Gives each row a menu revealed by a horizontal drag. setAdapter wraps the given adapter in a
 * SwipeMenuListViewAdapter built with this list, and the creator and click listener fields are
 * package-visible for it. onTouchEvent tracks one touched row in mTouchView. The first movement
 * past a dp threshold classifies the gesture as vertical or horizontal. After that, a horizontal
 * gesture goes to the row's onSwipe while the list itself receives a cancel. A down on another row
 * while a menu is open only closes that menu.
 */
package com.cybevel.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 列表项可左滑打开菜单的ListView，菜单由SwipeMenuCreator创建
 */
public class SwipeMenuListView extends ListView {

	private static final int TOUCH_STATE_NONE = 0;
	private static final int TOUCH_STATE_X = 1;
	private static final int TOUCH_STATE_Y = 2;

	SwipeMenuCreator creator;
	OnSwipeMenuItemClickListener onMenuItemClickListener;
	SwipeMenuLayout mTouchView;

	/**
	 * -1 while no row is tracked.
	 */
	private int mTouchPosition = -1;
	private int touchState;
	private float downX;
	private float downY;
	private final int maxX;
	private final int maxY;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Movement thresholds in pixels, 3dp across and 5dp down.
		maxX = dp2px(3);
		maxY = dp2px(5);
	}

	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	public void setCreator(SwipeMenuCreator creator) {
		this.creator = creator;
	}

	public void setOnMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
		this.onMenuItemClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(new SwipeMenuListViewAdapter(this, getContext(), adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A horizontal drag that starts on a row goes to this list's onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_MOVE && touchState == TOUCH_STATE_X) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				int oldPosition = mTouchPosition;
				downX = ev.getX();
				downY = ev.getY();
				touchState = TOUCH_STATE_NONE;
				// -1 (INVALID_POSITION) when the touch is not on a row.
				mTouchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
				// A touch on the row whose menu is open goes on swiping that row.
				if (mTouchPosition == oldPosition && mTouchView != null && mTouchView.isOpen()) {
					touchState = TOUCH_STATE_X;
					mTouchView.onSwipe(ev);
					return true;
				}
				// A child index out of range, as for position -1, gives null, and no row is then
				// tracked.
				View view = getChildAt(mTouchPosition - getFirstVisiblePosition());
				// Touching another row closes the open menu and uses up the touch.
				if (mTouchView != null && mTouchView.isOpen()) {
					mTouchView.smoothCloseMenu();
					mTouchView = null;
					return true;
				}
				// Only rows built as SwipeMenuLayout can swipe.
				mTouchView = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
				if (mTouchView != null) {
					mTouchView.onSwipe(ev);
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Vertical is tested first, so a move past both thresholds scrolls: dy of 6dp and
				// dx of 4dp counts as vertical.
				float dy = Math.abs(ev.getY() - downY);
				float dx = Math.abs(ev.getX() - downX);
				if (touchState == TOUCH_STATE_X) {
					if (mTouchView != null) {
						mTouchView.onSwipe(ev);
					}
					// Sent after every horizontal move, so the list never scrolls or presses
					// during a swipe.
					cancel(ev);
					return true;
				} else if (touchState == TOUCH_STATE_NONE) {
					if (dy > maxY) {
						touchState = TOUCH_STATE_Y;
					} else if (dx > maxX) {
						touchState = TOUCH_STATE_X;
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP:
				if (touchState == TOUCH_STATE_X) {
					if (mTouchView != null) {
						mTouchView.onSwipe(ev);
						// A row left closed is forgotten; an open row stays tracked so the next
						// down on it can keep dragging it.
						if (!mTouchView.isOpen()) {
							mTouchPosition = -1;
							mTouchView = null;
						}
					}
					cancel(ev);
					return true;
				}
				break;
		}
		// Vertical or undecided gestures get the list's normal handling.
		return super.onTouchEvent(ev);
	}

	/** The list itself sees a cancel, so a swipe neither clicks nor scrolls the list. */
	private void cancel(MotionEvent ev) {
		int action = ev.getAction();
		ev.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(ev);
		// Restores the action so the event reads as before for whoever holds it next.
		ev.setAction(action);
	}
}
