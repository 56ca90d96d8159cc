/*
 * Builds one list row from a content view and a SwipeMenuView placed just beyond its right edge.
 * The owning list passes the row's touch events to onSwipe. A drag moves both children left by the
 * dragged distance, clamped to the menu width. Release opens or closes the menu with a short
 * animation. The state field records open or closed for the list to query. isFling is reset on
 * each down and read on release; the gesture detector gets every event first, so its listener can
 * set the flag in between.
 */
package com.cybevel.lib.widget;

import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * 列表项：内容视图右侧藏着侧滑菜单，左滑超过菜单一半宽度或快速左滑时打开菜单
 */
public class SwipeMenuLayout extends FrameLayout {

	private static final int STATE_CLOSE = 0;
	private static final int STATE_OPEN = 1;
	private static final long ANIMATION_DURATION = 200L;

	/**
	 * Thresholds in pixels, converted from dp in the constructor.
	 */
	final int MIN_FLING;
	final int MAX_VELOCITY_X;
	boolean isFling;

	private View contentView;
	private SwipeMenuView menuView;
	private GestureDetector gestureDetector;
	private int state = STATE_CLOSE;
	private float downX;

	public SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
		super(contentView.getContext());
		this.contentView = contentView;
		this.menuView = menuView;
		MIN_FLING = dp2px(15);
		// Stored as a negative pixel value.
		MAX_VELOCITY_X = -dp2px(500);
		gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener(this));
		// Uses AbsListView layout params because the row is a child of a list view.
		setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// A layout the caller gave the content view is kept; one is set only when there is none.
		if (contentView.getLayoutParams() == null) {
			contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		addView(contentView);
		addView(menuView);
	}

	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	public View getContentView() {
		return contentView;
	}

	public SwipeMenuView getMenuView() {
		return menuView;
	}

	public void setPosition(int position) {
		menuView.setPosition(position);
	}

	public boolean isOpen() {
		return state == STATE_OPEN;
	}

	/**
	 * Follows one touch of the row: moving left pulls the menu out; on release the menu opens
	 * when pulled past half its width or flung, and closes otherwise.
	 */
	public boolean onSwipe(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				isFling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// The distance is positive when the finger has moved left. When the menu is open
				// it starts from the full menu width: with a 200px menu, dragging 50px right gives
				// -50 + 200 = 150.
				float dis = downX - event.getX();
				if (state == STATE_OPEN) {
					dis += menuView.getWidth();
				}
				swipe(dis);
				break;
			case MotionEvent.ACTION_UP:
				// With a 200px menu, a 120px left drag opens it and an 80px drag closes it unless
				// a fling was flagged. Any net rightward release closes it, even after a fling.
				if ((isFling || downX - event.getX() > menuView.getWidth() / 2) && downX - event.getX() > 0) {
					smoothOpenMenu();
				} else {
					smoothCloseMenu();
				}
				break;
		}
		return true;
	}

	private void swipe(float dis) {
		// With a 200px menu, 260 becomes 200 and -30 becomes 0, so the row never shifts right or
		// past the menu.
		dis = Math.max(0, Math.min(dis, menuView.getWidth()));
		contentView.setTranslationX(-dis);
		menuView.setTranslationX(-dis);
	}

	public void smoothOpenMenu() {
		// State changes at once, so isOpen is true while the animation is still running.
		state = STATE_OPEN;
		contentView.animate().translationX(-menuView.getWidth()).setDuration(ANIMATION_DURATION);
		menuView.animate().translationX(-menuView.getWidth()).setDuration(ANIMATION_DURATION);
	}

	public void smoothCloseMenu() {
		state = STATE_CLOSE;
		contentView.animate().translationX(0).setDuration(ANIMATION_DURATION);
		menuView.animate().translationX(0).setDuration(ANIMATION_DURATION);
	}

	/**
	 * Closes with no animation, snapping both children back to 0.
	 */
	public void closeMenu() {
		state = STATE_CLOSE;
		swipe(0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
		int height = contentView.getMeasuredHeight();
		// The menu takes its natural width and is forced to the content's height.
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		// The row's width follows the parent spec; its height is that of the content alone.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The menu sits just right of the content, outside the row until swiped in.
		contentView.layout(0, 0, getMeasuredWidth(), contentView.getMeasuredHeight());
		menuView.layout(getMeasuredWidth(), 0, getMeasuredWidth() + menuView.getMeasuredWidth(), contentView.getMeasuredHeight());
	}
}
