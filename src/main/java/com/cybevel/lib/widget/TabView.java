/*
 * Builds one TextView tab per page of a ViewPager inside a horizontal strip, using the adapter's
 * titles and styles read from attributes. The page callbacks, fed by TabViewPageListener or by the
 * caller, update currentPosition and currentPositionOffset. They also scroll the strip and trigger
 * a redraw. onDraw then draws the indicator between the current and next tab, followed by the
 * underline and dividers. Tab clicks go to TabViewDoubleClickListener objects that hold this view
 * and the tab index. setViewPager must be given a pager with an adapter before any tab appears,
 * and notifyDataSetChanged rebuilds the tabs after the adapter changes.
 */
package com.cybevel.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.lib.StyleableIds;

/**
 * ViewPager的标签栏：每页一个标题，指示线随页面滑动；点击标签切换页面，双击发送列表回到顶部的广播
 */
public class TabView extends HorizontalScrollView {

	protected LinearLayout tabsContainer;
	protected ViewPager pager;
	protected Paint rectPaint;
	protected int tabCount;
	protected int currentPosition;
	/**
	 * Fraction from 0 to 1 of the move from currentPosition toward the next page.
	 */
	protected float currentPositionOffset;

	protected int textColor = Color.DKGRAY;
	protected int textSize;
	protected int indicatorColor = Color.rgb(0x33, 0x99, 0x66);
	protected int underlineColor = Color.LTGRAY;
	protected int dividerColor = Color.TRANSPARENT;
	protected int indicatorHeight;
	protected int underlineHeight;
	protected int dividerPadding;
	protected int tabPadding;
	protected int scrollOffset;
	protected int tabBackgroundResId;
	protected boolean shouldExpand;
	protected boolean textAllCaps;

	/** true：没有等待中的点击；false：350毫秒内再点一次为双击 */
	boolean waitDouble = true;

	/**
	 * Last applied scroll, so scrollTo is skipped when the target has not changed.
	 */
	private int lastScrollX;

	public TabView(Context context) {
		this(context, null);
	}

	public TabView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Stretches the container to the bar's width when the tabs are narrower, which the
		// weighted layout of shouldExpand needs.
		setFillViewport(true);
		// Keeps onDraw running for the indicator, underline and dividers.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Pixel defaults from screen density. At density 2.0 this gives a 6px indicator, 48px tab
		// padding and a 104px scroll offset; the attributes below can override each value.
		float density = getResources().getDisplayMetrics().density;
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
		indicatorHeight = (int) (3 * density);
		underlineHeight = (int) (1 * density);
		dividerPadding = (int) (12 * density);
		tabPadding = (int) (24 * density);
		scrollOffset = (int) (52 * density);

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.RuisTabView);
		textColor = a.getColor(StyleableIds.RuisTabView_textColor, textColor);
		textSize = a.getDimensionPixelSize(StyleableIds.RuisTabView_textSize, textSize);
		indicatorColor = a.getColor(StyleableIds.RuisTabView_indicatorColor, indicatorColor);
		underlineColor = a.getColor(StyleableIds.RuisTabView_underlineColor, underlineColor);
		dividerColor = a.getColor(StyleableIds.RuisTabView_dividerColor, dividerColor);
		indicatorHeight = a.getDimensionPixelSize(StyleableIds.RuisTabView_indicatorHeight, indicatorHeight);
		underlineHeight = a.getDimensionPixelSize(StyleableIds.RuisTabView_underlineHeight, underlineHeight);
		dividerPadding = a.getDimensionPixelSize(StyleableIds.RuisTabView_dividerPaddingRt, dividerPadding);
		tabPadding = a.getDimensionPixelSize(StyleableIds.RuisTabView_tabPaddingLeftRight, tabPadding);
		scrollOffset = a.getDimensionPixelSize(StyleableIds.RuisTabView_scrollOffset, scrollOffset);
		// 0 means no background is set on the tabs.
		tabBackgroundResId = a.getResourceId(StyleableIds.RuisTabView_tabBackground, 0);
		shouldExpand = a.getBoolean(StyleableIds.RuisTabView_shouldExpand, shouldExpand);
		textAllCaps = a.getBoolean(StyleableIds.RuisTabView_textAllCapsRt, textAllCaps);
		a.recycle();

		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * @param listen true时由标签栏自己监听页面变化；false时由调用者转发页面事件
	 */
	public void setViewPager(ViewPager pager, boolean listen) {
		this.pager = pager;
		if (listen) {
			pager.addOnPageChangeListener(new TabViewPageListener(this));
		}
		notifyDataSetChanged();
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		notifyDataSetChanged();
	}

	/** 按ViewPager的Adapter重建标签 */
	public void notifyDataSetChanged() {
		// No tabs are built until both the pager and its adapter exist.
		if (pager == null || pager.getAdapter() == null) {
			return;
		}
		// Tabs are rebuilt from scratch, so each call replaces the old click listeners too.
		tabsContainer.removeAllViews();
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			CharSequence title = pager.getAdapter().getPageTitle(i);
			TextView tab = new TextView(getContext());
			// Only non-null titles are upper-cased; a null title is set as it is.
			tab.setText(textAllCaps && title != null ? title.toString().toUpperCase() : title);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			if (tabBackgroundResId != 0) {
				tab.setBackgroundResource(tabBackgroundResId);
			}
			tab.setFocusable(true);
			tab.setOnClickListener(new TabViewDoubleClickListener(this, i));
			// When expanding, zero width with weight 1 splits the bar evenly; otherwise each tab
			// is as wide as its text plus padding.
			LinearLayout.LayoutParams params = shouldExpand
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			tabsContainer.addView(tab, i, params);
		}
		// Puts the indicator under the pager's current page after a rebuild.
		currentPosition = pager.getCurrentItem();
		updateTabStyles();
	}

	/** 选中的标签用指示线的颜色 */
	private void updateTabStyles() {
		for (int i = 0; i < tabCount; i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			// Compares with the pager's current item rather than currentPosition, so colors change
			// on selection and not during a drag.
			tab.setTextColor(i == pager.getCurrentItem() ? indicatorColor : textColor);
		}
	}

	private void scrollToChild(int position, int offset) {
		if (tabCount == 0) {
			return;
		}
		// Example: tab 2 with left 300, offset 40 and scrollOffset 104 scrolls to 236. The first
		// tab at rest scrolls to its exact left edge, with no margin taken off.
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	public void onPageScrollStateChanged(int state) {
		// When paging settles, the strip snaps to the selected tab with no offset.
		if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
			scrollToChild(pager.getCurrentItem(), 0);
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Ignores pages that have no tab, such as when the adapter grew without a rebuild.
		if (position >= tabCount) {
			return;
		}
		currentPosition = position;
		currentPositionOffset = positionOffset;
		// The offset is the fraction times the current tab's width: 0.25 of a 160px tab scrolls
		// 40px past its left edge.
		scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
		invalidate();
	}

	public void onPageSelected(int position) {
		updateTabStyles();
	}

	/** 双击标签时调用，子类可覆盖 */
	protected void doubleClick() {
	}

	/** 单击标签350毫秒后没有第二次点击时调用（在后台线程），子类可覆盖 */
	protected void singleClick() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn in the layout editor or when there are no tabs.
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		final int height = getHeight();
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Linear blend toward the next tab. With current 0–160, next 160–360 and offset 0.5, the
		// line spans 80–260.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
		rectPaint.setColor(underlineColor);
		// The underline spans the whole tab container, including parts scrolled out of view.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
		rectPaint.setColor(dividerColor);
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			// Each divider is 1px wide, inset by dividerPadding at top and bottom, and is drawn
			// after every tab except the last.
			canvas.drawRect(tab.getRight(), dividerPadding, tab.getRight() + 1, height - dividerPadding, rectPaint);
		}
	}
}
