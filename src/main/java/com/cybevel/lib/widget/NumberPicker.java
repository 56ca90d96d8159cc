/*
 * Picks an int between min and max. Wheel mode, chosen by a divider drawable, draws three rows
 * itself from mCurrentScrollOffset: drags and flings move that offset through scrollBy, which
 * steps the value a row at a time, while two FlingScroller objects advanced by mScrollStep animate
 * flings, one-row steps and the snap back to centre. Otherwise arrow buttons step the value. Every
 * change goes through setValueInternal, which clamps or wraps, refreshes rows and text, and tells
 * the listener the mapped value. Posted long-press and keyboard callbacks are dropped on touch
 * release and on detach.
 */
package com.cybevel.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cybevel.lib.AttrIds;
import com.cybevel.lib.LayoutIds;
import com.cybevel.lib.StyleIds;
import com.cybevel.lib.StyleableIds;
import com.cybevel.lib.ViewIds;

/**
 * 数字选择器: 在最小值与最大值之间选一个值。样式带分隔线(NPWidget_Holo_NumberPicker)时显示为滚轮,
 * 否则(NPWidget_NumberPicker)为上下箭头夹着的输入框。
 */
public class NumberPicker extends LinearLayout {

	/**
	 * Scroll states sent to the scroll listener; onScrollStateChange reports only real
	 * transitions.
	 */
	public static final int	SCROLL_STATE_IDLE			= 0;
	public static final int	SCROLL_STATE_TOUCH_SCROLL	= 1;
	public static final int	SCROLL_STATE_FLING			= 2;

	static final char[]		DIGIT_CHARACTERS			= { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

	/**
	 * Milliseconds for a one-row step animation and for the snap back to centre.
	 */
	private static final int	CHANGE_BY_ONE_DURATION		= 300;
	private static final int	ADJUSTMENT_DURATION			= 800;

	final EditText			mInputText;
	private final View		mIncrementButton;
	private final View		mDecrementButton;

	int						mMinValue;
	int						mMaxValue;
	int						mValue;
	/**
	 * When set, entry i labels value mMinValue + i and replaces the formatter's text.
	 */
	String[]				mDisplayedValues;
	boolean					mWrapSelectorWheel;
	/**
	 * When false, a tap in the middle band does not open the keyboard and the field cannot take
	 * focus by touch.
	 */
	boolean					editable					= true;
	/**
	 * Cleared on each down event; while set, onTouchEvent ignores move events.
	 */
	boolean					mIgnoreMoveEvents;
	long					mLongPressUpdateInterval	= 300;

	/**
	 * Set in onLayout; a touch above the top divider counts as the upper row and one below the
	 * bottom divider as the lower row.
	 */
	int						mTopSelectionDividerTop;
	int						mBottomSelectionDividerBottom;
	int						mSelectionDividerHeight;

	/**
	 * Fixed at construction by whether the style supplies a selection divider drawable.
	 */
	private final boolean	mHasSelectorWheel;
	private final Drawable	mSelectionDivider;
	private final int		mSelectionDividersDistance;
	private final int		mMaxHeight;
	private final int		mMaxWidth;
	private final Paint		mSelectorWheelPaint;
	/**
	 * Values for the upper, middle and lower wheel rows; without wrapping they can fall outside
	 * the range, and onDraw then skips them.
	 */
	private final int[]		mSelectorIndices			= new int[3];
	/**
	 * One row's height, the top row's baseline when the wheel is centred, and the live baseline
	 * that moves while scrolling.
	 */
	private int				mSelectorElementHeight;
	private int				mInitialScrollOffset;
	private int				mCurrentScrollOffset;

	private final FlingScroller	mFlingScroller;
	private final FlingScroller	mAdjustScroller;
	/**
	 * Scroller y at the previous frame; each frame scrolls by the change since then.
	 */
	private int				mPreviousScrollerY;
	private VelocityTracker	mVelocityTracker;
	private float			mLastDownEventY;
	private float			mLastDownOrMoveEventY;
	private long			mLastDownEventTime;
	/**
	 * Set when a down lands between the dividers, so a quick release there opens the keyboard.
	 */
	private boolean			mShowSoftInputOnTap;
	private final int		mTouchSlop;
	private final int		mMinimumFlingVelocity;
	private final int		mMaximumFlingVelocity;
	/**
	 * Last reported scroll state, kept so repeated reports are suppressed.
	 */
	private int				mScrollState				= SCROLL_STATE_IDLE;

	private ValueFormatter		mFormatter;
	private ValueChangeListener	mOnValueChangeListener;
	private ScrollStateListener	mOnScrollListener;
	private PositionMapper		mPositionMapper;

	private ChangeValueRunnable	mChangeValueCommand;
	private final ShowInputRunnable	mShowInputCommand	= new ShowInputRunnable(this);
	private NumberPickerAccessibilityProvider	mAccessibilityProvider;

	/**
	 * One animation frame; computeScrollStep reposts it until the active scroller finishes.
	 */
	private final Runnable	mScrollStep					= new Runnable() {
		public void run() {
			computeScrollStep();
		}
	};

	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		this(context, attrs, AttrIds.numberPickerStyle);
	}

	public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		// Attributes fall back to the NPWidget_NumberPicker style; divider height defaults to 2
		// px, divider distance to 48 px, and -1 for a max size means no cap in limit.
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.NumberPicker, defStyle,
				StyleIds.NPWidget_NumberPicker);
		int layoutResId = a.getResourceId(StyleableIds.NumberPicker_internalLayout,
				LayoutIds.number_picker_with_selector_wheel);
		mSelectionDivider = a.getDrawable(StyleableIds.NumberPicker_selectionDivider);
		mSelectionDividerHeight = a.getDimensionPixelSize(StyleableIds.NumberPicker_selectionDividerHeight, 2);
		mSelectionDividersDistance = a.getDimensionPixelSize(
				StyleableIds.NumberPicker_selectionDividersDistance, 48);
		mMaxHeight = a.getDimensionPixelSize(StyleableIds.NumberPicker_internalMaxHeight, -1);
		mMaxWidth = a.getDimensionPixelSize(StyleableIds.NumberPicker_internalMaxWidth, -1);
		a.recycle();
		mHasSelectorWheel = mSelectionDivider != null;

		setOrientation(VERTICAL);
		setGravity(android.view.Gravity.CENTER);
		// Only wheel mode paints in onDraw, so other modes let the view skip drawing.
		setWillNotDraw(!mHasSelectorWheel);
		// The layout is attached into this view; the ids looked up below must exist in it.
		LayoutInflater.from(context).inflate(layoutResId, this, true);

		mIncrementButton = findViewById(ViewIds.np__increment);
		mDecrementButton = findViewById(ViewIds.np__decrement);
		if (mHasSelectorWheel) {
			mIncrementButton.setVisibility(GONE);
			mDecrementButton.setVisibility(GONE);
		} else {
			// Arrow listeners are wired only without the wheel; in wheel mode the arrows are
			// hidden and touches go through onInterceptTouchEvent.
			ArrowClickListener clickListener = new ArrowClickListener(this);
			ArrowLongClickListener longClickListener = new ArrowLongClickListener(this);
			mIncrementButton.setOnClickListener(clickListener);
			mIncrementButton.setOnLongClickListener(longClickListener);
			mDecrementButton.setOnClickListener(clickListener);
			mDecrementButton.setOnLongClickListener(longClickListener);
		}

		mInputText = (EditText) findViewById(ViewIds.np__numberpicker_input);
		mInputText.setOnFocusChangeListener(new InputFocusListener(this));
		NumberPickerKeyListener keyListener = new NumberPickerKeyListener(this);
		mInputText.setKeyListener(keyListener);
		// The same object acts as key listener and input filter for the field.
		mInputText.setFilters(new InputFilter[] { keyListener });

		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		// Fling speed is capped at one eighth of the platform maximum.
		mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity() / 8;

		mSelectorWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mSelectorWheelPaint.setTextAlign(Paint.Align.CENTER);
		// Wheel rows copy the field's text size and colour so drawn values match the edited one.
		mSelectorWheelPaint.setTextSize(mInputText.getTextSize());
		mSelectorWheelPaint.setColor(mInputText.getCurrentTextColor());

		// mFlingScroller runs flings; mAdjustScroller, easing with a 2.5 decelerate curve, runs
		// one-row steps and snaps.
		mFlingScroller = new FlingScroller(context, null, true);
		mAdjustScroller = new FlingScroller(context, new DecelerateInterpolator(2.5F));
		// Fills rows and text for the starting value 0 before any range is set.
		updateInputTextView();
	}

	public void setValue(int value) {
		// Clamped or wrapped like any change, but the listener is not told.
		setValueInternal(value, false);
	}

	public int getValue() {
		return mValue;
	}

	public int getMinValue() {
		return mMinValue;
	}

	public void setMinValue(int minValue) {
		// Only the current value is pulled up to the new minimum; no listener is called.
		mMinValue = minValue;
		if (mValue < minValue)
			mValue = minValue;
		updateInputTextView();
	}

	public int getMaxValue() {
		return mMaxValue;
	}

	public void setMaxValue(int maxValue) {
		mMaxValue = maxValue;
		if (mValue > maxValue)
			mValue = maxValue;
		updateInputTextView();
	}

	public boolean getWrapSelectorWheel() {
		return mWrapSelectorWheel;
	}

	public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
		mWrapSelectorWheel = wrapSelectorWheel;
		updateInputTextView();
	}

	/**
	 * 显示的文字,第 i 项对应值 minValue + i
	 */
	public void setDisplayedValues(String[] displayedValues) {
		// Needs an entry for every value from min to max, since getDisplayText indexes by value -
		// mMinValue.
		mDisplayedValues = displayedValues;
		updateInputTextView();
	}

	public void setFormatter(ValueFormatter formatter) {
		mFormatter = formatter;
		updateInputTextView();
	}

	/**
	 * 是否允许直接输入
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
		mInputText.setFocusableInTouchMode(editable);
	}

	public void setOnValueChangedListener(ValueChangeListener listener) {
		mOnValueChangeListener = listener;
	}

	public void setOnScrollListener(ScrollStateListener listener) {
		mOnScrollListener = listener;
	}

	/**
	 * 监听器收到的值先经过它变换
	 */
	public void setPositionMapper(PositionMapper positionMapper) {
		mPositionMapper = positionMapper;
	}

	String formatNumber(int value) {
		return mFormatter != null ? mFormatter.formatValue(value) : String.valueOf(value);
	}

	private String getDisplayText(int value) {
		// With labels, value 5 and minimum 3 show entry 2.
		return mDisplayedValues == null ? formatNumber(value) : mDisplayedValues[value - mMinValue];
	}

	private int mapValue(int value) {
		// Only callbacks see the mapped value; mValue and the shown text stay unmapped.
		return mPositionMapper != null ? mPositionMapper.mapIndex(value) : value;
	}

	/**
	 * Adding count before the second modulo keeps negative remainders in range: with min 1 and max
	 * 12, index 13 gives 1 and index 0 gives 1 + ((-1 % 12) + 12) % 12 = 12.
	 */
	int getWrappedSelectorIndex(int selectorIndex) {
		int count = mMaxValue - mMinValue + 1;
		return mMinValue + ((selectorIndex - mMinValue) % count + count) % count;
	}

	/**
	 * 文字对应的值: 显示值按前缀匹配,否则按数字解析;都不成时为最小值
	 */
	int getSelectedPos(String value) {
		if (mDisplayedValues != null) {
			// Case-insensitive prefix match where the first entry wins: with labels Jan and Jun,
			// typing j picks Jan; no match falls through to parsing.
			String lower = value.toLowerCase();
			for (int i = 0; i < mDisplayedValues.length; i++) {
				if (mDisplayedValues[i].toLowerCase().startsWith(lower))
					return mMinValue + i;
			}
		}
		try {
			// A parsed number can be out of range; setValueInternal clamps or wraps it.
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return mMinValue;
		}
	}

	private void setValueInternal(int current, boolean notifyChange) {
		// Without wrapping, range 0 to 10 and input 15 give 10; with wrapping, 11 gives 0.
		if (mWrapSelectorWheel)
			current = getWrappedSelectorIndex(current);
		else
			current = Math.min(Math.max(current, mMinValue), mMaxValue);
		// An unchanged value returns early, so repeats cause no redraw and no listener call.
		if (current == mValue)
			return;
		mValue = current;
		updateInputTextView();
		if (notifyChange && mOnValueChangeListener != null)
			mOnValueChangeListener.onValueChange(this, mapValue(current));
		invalidate();
	}

	private void updateInputTextView() {
		// Rows hold value - 1, value and value + 1; with wrapping over 0 to 9 and value 0 they are
		// 9, 0, 1.
		for (int i = 0; i < mSelectorIndices.length; i++) {
			int index = mValue + i - 1;
			mSelectorIndices[i] = mWrapSelectorWheel ? getWrappedSelectorIndex(index) : index;
		}
		String text = getDisplayText(mValue);
		// The field is rewritten only when its text differs from the value's text.
		if (!text.equals(mInputText.getText().toString()))
			mInputText.setText(text);
	}

	/**
	 * Applies the text of the given field: an empty field gets the current value's text back,
	 * anything else is parsed and applied with a listener call.
	 */
	void validateInputTextView(View view) {
		String text = ((EditText) view).getText().toString();
		if (text.length() == 0)
			updateInputTextView();
		else
			setValueInternal(getSelectedPos(text), true);
	}

	/**
	 * The selection is applied on a later turn of the message loop, with the end clipped to the
	 * text length at that time.
	 */
	void postSetSelectionCommand(final int selectionStart, final int selectionEnd) {
		post(new Runnable() {
			public void run() {
				mInputText.setSelection(selectionStart, Math.min(selectionEnd, mInputText.length()));
			}
		});
	}

	void showSoftInput() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// In wheel mode the field may have been hidden for scrolling, so it is shown before taking
		// focus.
		if (mHasSelectorWheel)
			mInputText.setVisibility(VISIBLE);
		mInputText.requestFocus();
		imm.showSoftInput(mInputText, 0);
	}

	void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only if it is serving this field.
		if (imm.isActive(mInputText))
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
	}

	/**
	 * 加一或减一;滚轮时以动画滚过一格
	 */
	void changeValueByOne(boolean increment) {
		// Without the wheel the value steps at once and the listener is told.
		if (!mHasSelectorWheel) {
			setValueInternal(mValue + (increment ? 1 : -1), true);
			return;
		}
		// Hides the field so onDraw paints the middle row, cancels any scroll and animates one
		// row; a negative dy moves content up, which scrollBy turns into a larger value.
		mInputText.setVisibility(INVISIBLE);
		stopScrolling();
		startScroll(increment ? -mSelectorElementHeight : mSelectorElementHeight, CHANGE_BY_ONE_DURATION);
	}

	void postChangeCurrentByOneFromLongPress(boolean increment, long delayMillis) {
		// One runnable is reused and any pending post of it removed first, so at most one step is
		// queued.
		if (mChangeValueCommand == null)
			mChangeValueCommand = new ChangeValueRunnable(this);
		else
			removeCallbacks(mChangeValueCommand);
		mChangeValueCommand.increment = increment;
		postDelayed(mChangeValueCommand, delayMillis);
	}

	/**
	 * Cancels the long-press step and the delayed keyboard pop-up; a running scroll frame is left
	 * alone.
	 */
	private void removeAllCallbacks() {
		if (mChangeValueCommand != null)
			removeCallbacks(mChangeValueCommand);
		removeCallbacks(mShowInputCommand);
	}

	private void onScrollStateChange(int scrollState) {
		if (mScrollState == scrollState)
			return;
		mScrollState = scrollState;
		if (mOnScrollListener != null)
			mOnScrollListener.onScrollStateChange(this, scrollState, mapValue(mValue));
	}

	private void stopScrolling() {
		// Forces both scrollers finished and recentres the wheel without animation; does nothing
		// when both are already finished.
		if (!mFlingScroller.finished || !mAdjustScroller.finished) {
			mFlingScroller.finished = true;
			mAdjustScroller.finished = true;
			mCurrentScrollOffset = mInitialScrollOffset;
			removeCallbacks(mScrollStep);
		}
	}

	private void startScroll(int dy, int duration) {
		// The scroll starts at y 0, so the first frame moves by the scroller's first y.
		mAdjustScroller.startScroll(0, 0, 0, dy, duration);
		mPreviousScrollerY = 0;
		postOnAnimation(mScrollStep);
	}

	private void fling(int velocityY) {
		stopScrolling();
		// The start y lets a fling use the whole 0 to Integer.MAX_VALUE range: 0 for a downward
		// (positive) velocity, the maximum for an upward one.
		mPreviousScrollerY = velocityY > 0 ? 0 : Integer.MAX_VALUE;
		mFlingScroller.fling(0, mPreviousScrollerY, 0, velocityY, 0, 0, 0, Integer.MAX_VALUE);
		postOnAnimation(mScrollStep);
	}

	/**
	 * 滚动后把最近的一格移回中间
	 */
	private boolean ensureScrollWheelAdjusted() {
		// Returns false when already centred; otherwise animates the leftover, so an offset 10 px
		// below centre gives delta -10.
		int delta = mInitialScrollOffset - mCurrentScrollOffset;
		if (delta == 0)
			return false;
		startScroll(delta, ADJUSTMENT_DURATION);
		return true;
	}

	/**
	 * 一帧: 取滚动器此刻的位置并滚过差值;结束时对齐并回到空闲
	 */
	private void computeScrollStep() {
		// The fling scroller goes first; the adjust scroller runs only once the fling is finished.
		FlingScroller scroller = mFlingScroller.finished ? mAdjustScroller : mFlingScroller;
		if (scroller.finished)
			return;
		computeScrollOffset(scroller);
		// scrollBy takes increments, so each frame passes the y change since the previous frame.
		scrollBy(0, scroller.currentY - mPreviousScrollerY);
		mPreviousScrollerY = scroller.currentY;
		invalidate();
		if (!scroller.finished) {
			postOnAnimation(mScrollStep);
		} else if (scroller == mAdjustScroller || !ensureScrollWheelAdjusted()) {
			mInputText.setVisibility(VISIBLE);
			onScrollStateChange(SCROLL_STATE_IDLE);
		}
	}

	/**
	 * Moves the scroller to where it is now: state 0 follows its interpolator (viscous when none)
	 * over the duration, state 1 follows the fling's position table, clamped to its bounds.
	 */
	private static void computeScrollOffset(FlingScroller s) {
		int passed = (int) (AnimationUtils.currentAnimationTimeMillis() - s.startTime);
		// Past the duration the scroller jumps to its end and is marked finished.
		if (passed >= s.duration) {
			s.currentX = s.finalX;
			s.currentY = s.finalY;
			s.finished = true;
			return;
		}
		if (s.state == 0) {
			// Elapsed fraction of the duration, eased, times the total distance; 150 ms into 300
			// ms gives 0.5 before easing.
			float x = passed * s.durationReciprocal;
			x = s.interpolator == null ? FlingScroller.viscousFluid(x) : s.interpolator.getInterpolation(x);
			s.currentX = s.startX + Math.round(x * s.deltaX);
			s.currentY = s.startY + Math.round(x * s.deltaY);
			return;
		}
		// Interpolates linearly between table entries: t = 0.255 gives index 25 and goes half way
		// from entry 25 to entry 26.
		float t = (float) passed / s.duration;
		int index = (int) (100 * t);
		float low = FlingScroller.splinePositions[index];
		float distance = low + (100 * t - index) * (FlingScroller.splinePositions[index + 1] - low);
		// The position is clamped to the fling bounds, and the fling finishes once both axes reach
		// their end.
		s.currentX = Math.min(Math.max(s.startX + Math.round(distance * (s.finalX - s.startX)), s.minX), s.maxX);
		s.currentY = Math.min(Math.max(s.startY + Math.round(distance * (s.finalY - s.startY)), s.minY), s.maxY);
		if (s.currentX == s.finalX && s.currentY == s.finalY)
			s.finished = true;
	}

	/**
	 * 滚轮内容下移(y > 0)时值变小,上移时变大;不循环时停在两端
	 */
	@Override
	public void scrollBy(int x, int y) {
		if (!mHasSelectorWheel)
			return;
		// Without wrapping, scrolling past an end pins the offset at centre and drops the
		// movement.
		if (!mWrapSelectorWheel && (y > 0 && mValue <= mMinValue || y < 0 && mValue >= mMaxValue)) {
			mCurrentScrollOffset = mInitialScrollOffset;
			return;
		}
		// Each time the offset drifts more than half a row from centre it moves back one row and
		// the value steps: with 60 px rows, +35 gives value - 1 and offset -25.
		mCurrentScrollOffset += y;
		int half = mSelectorElementHeight / 2;
		while (mCurrentScrollOffset - mInitialScrollOffset > half) {
			mCurrentScrollOffset -= mSelectorElementHeight;
			setValueInternal(mValue - 1, true);
			// Reaching the minimum recentres the offset, which ends the loop.
			if (!mWrapSelectorWheel && mValue <= mMinValue)
				mCurrentScrollOffset = mInitialScrollOffset;
		}
		while (mCurrentScrollOffset - mInitialScrollOffset < -half) {
			mCurrentScrollOffset += mSelectorElementHeight;
			setValueInternal(mValue + 1, true);
			// Reaching the maximum recentres the offset, which ends the loop.
			if (!mWrapSelectorWheel && mValue >= mMaxValue)
				mCurrentScrollOffset = mInitialScrollOffset;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(limit(widthMeasureSpec, mMaxWidth), limit(heightMeasureSpec, mMaxHeight));
	}

	/**
	 * A negative max means no cap and EXACTLY specs pass through; AT_MOST becomes EXACTLY at
	 * min(size, max) and UNSPECIFIED becomes EXACTLY at max, so AT_MOST 500 with max 300 gives
	 * EXACTLY 300.
	 */
	private static int limit(int measureSpec, int maxSize) {
		if (maxSize < 0 || MeasureSpec.getMode(measureSpec) == MeasureSpec.EXACTLY)
			return measureSpec;
		int size = MeasureSpec.getMode(measureSpec) == MeasureSpec.AT_MOST ? Math.min(
				MeasureSpec.getSize(measureSpec), maxSize) : maxSize;
		return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Wheel geometry is recomputed only when the bounds change.
		if (!changed || !mHasSelectorWheel)
			return;
		// 三格均分高度,中间一格的基线与输入框的基线对齐
		mSelectorElementHeight = Math.max(getHeight() / 3, 1);
		// With height 150, field top 40 and field baseline 35, rows are 50 px and the top row's
		// baseline sits at 25.
		mInitialScrollOffset = mInputText.getTop() + mInputText.getBaseline() - mSelectorElementHeight;
		mCurrentScrollOffset = mInitialScrollOffset;
		// Dividers frame a vertically centred band: height 150, distance 48 and divider 2 put the
		// top divider at 49 and the bottom one ending at 49 + 4 + 48 = 101.
		mTopSelectionDividerTop = (getHeight() - mSelectionDividersDistance) / 2 - mSelectionDividerHeight;
		mBottomSelectionDividerBottom = mTopSelectionDividerTop + 2 * mSelectionDividerHeight
				+ mSelectionDividersDistance;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!mHasSelectorWheel)
			return;
		float x = getWidth() / 2F;
		float y = mCurrentScrollOffset;
		for (int i = 0; i < mSelectorIndices.length; i++, y += mSelectorElementHeight) {
			int index = mSelectorIndices[i];
			// The middle row is skipped while the field is visible, since the field shows that
			// value; out-of-range rows leave blanks past the ends.
			if ((i != 1 || mInputText.getVisibility() != VISIBLE) && index >= mMinValue && index <= mMaxValue)
				canvas.drawText(getDisplayText(index), x, y, mSelectorWheelPaint);
		}
		mSelectionDivider.setBounds(0, mTopSelectionDividerTop, getWidth(), mTopSelectionDividerTop
				+ mSelectionDividerHeight);
		mSelectionDivider.draw(canvas);
		mSelectionDivider.setBounds(0, mBottomSelectionDividerBottom - mSelectionDividerHeight, getWidth(),
				mBottomSelectionDividerBottom);
		mSelectionDivider.draw(canvas);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// Up and cancel drop pending long-press steps and the keyboard pop-up before children see
		// the event, so lifting the finger anywhere stops the repeat.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
			removeAllCallbacks();
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 滚轮按下: 上方一格按住连减,下方一格按住连加,中间按住弹出输入法
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Only a down event in wheel mode is taken, which routes the rest of the gesture to
		// onTouchEvent.
		if (!mHasSelectorWheel || !isEnabled() || event.getActionMasked() != MotionEvent.ACTION_DOWN)
			return false;
		removeAllCallbacks();
		mInputText.setVisibility(INVISIBLE);
		mLastDownOrMoveEventY = mLastDownEventY = event.getY();
		mLastDownEventTime = event.getEventTime();
		mIgnoreMoveEvents = false;
		mShowSoftInputOnTap = false;
		// A down during an animation just stops it and reports idle.
		if (!mFlingScroller.finished || !mAdjustScroller.finished) {
			stopScrolling();
			onScrollStateChange(SCROLL_STATE_IDLE);
		} else if (mLastDownEventY < mTopSelectionDividerTop) {
			// Held above the band, decrementing starts after the long-press timeout; below it,
			// incrementing starts.
			postChangeCurrentByOneFromLongPress(false, ViewConfiguration.getLongPressTimeout());
		} else if (mLastDownEventY > mBottomSelectionDividerBottom) {
			postChangeCurrentByOneFromLongPress(true, ViewConfiguration.getLongPressTimeout());
		} else {
			// In the band, a quick release opens the keyboard; holding past the long-press timeout
			// runs mShowInputCommand instead.
			mShowSoftInputOnTap = true;
			postDelayed(mShowInputCommand, ViewConfiguration.getLongPressTimeout());
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mHasSelectorWheel || !isEnabled())
			return false;
		// One tracker per gesture, recycled on up.
		if (mVelocityTracker == null)
			mVelocityTracker = VelocityTracker.obtain();
		mVelocityTracker.addMovement(event);
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (mIgnoreMoveEvents)
				break;
			// Scrolling begins only after moving past touch slop from the down point; after that
			// each move scrolls by the distance since the previous event.
			if (mScrollState != SCROLL_STATE_TOUCH_SCROLL) {
				if (Math.abs(y - mLastDownEventY) > mTouchSlop) {
					removeAllCallbacks();
					onScrollStateChange(SCROLL_STATE_TOUCH_SCROLL);
				}
			} else {
				scrollBy(0, (int) (y - mLastDownOrMoveEventY));
				invalidate();
			}
			mLastDownOrMoveEventY = y;
			break;
		case MotionEvent.ACTION_UP:
			removeAllCallbacks();
			// Velocity in px per second, capped at the reduced maximum.
			mVelocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
			int velocity = (int) mVelocityTracker.getYVelocity();
			if (Math.abs(velocity) > mMinimumFlingVelocity) {
				fling(velocity);
				onScrollStateChange(SCROLL_STATE_FLING);
			} else {
				// A tap is a release within touch slop and before the tap timeout.
				if (Math.abs(y - mLastDownEventY) <= mTouchSlop
						&& event.getEventTime() - mLastDownEventTime < ViewConfiguration.getTapTimeout()) {
					if (mShowSoftInputOnTap) {
						mShowSoftInputOnTap = false;
						if (editable)
							showSoftInput();
					} else if (y < mTopSelectionDividerTop) {
						changeValueByOne(false);
					} else if (y > mBottomSelectionDividerBottom) {
						changeValueByOne(true);
					}
				}
				// If no step was started and the wheel is centred the field reappears now;
				// otherwise computeScrollStep shows it when the animation ends.
				if (mAdjustScroller.finished && !ensureScrollWheelAdjusted())
					mInputText.setVisibility(VISIBLE);
				// The state goes idle here even while a step or snap is still animating.
				onScrollStateChange(SCROLL_STATE_IDLE);
			}
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			break;
		}
		return true;
	}

	/**
	 * 滚轮时方向键下加一、上减一
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (mHasSelectorWheel && event.getAction() == KeyEvent.ACTION_DOWN
				&& (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
			// Down increments and up decrements; at an end without wrapping the key goes to the
			// default handling.
			boolean increment = keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
			if (mWrapSelectorWheel || (increment ? mValue < mMaxValue : mValue > mMinValue)) {
				changeValueByOne(increment);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public AccessibilityNodeProvider getAccessibilityNodeProvider() {
		if (!mHasSelectorWheel)
			return super.getAccessibilityNodeProvider();
		// The provider is created on first request and then reused.
		if (mAccessibilityProvider == null)
			mAccessibilityProvider = new NumberPickerAccessibilityProvider(this);
		return mAccessibilityProvider;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Detaching drops every posted runnable, including a pending scroll frame, so none runs
		// against a detached view.
		removeAllCallbacks();
		removeCallbacks(mScrollStep);
	}
}
