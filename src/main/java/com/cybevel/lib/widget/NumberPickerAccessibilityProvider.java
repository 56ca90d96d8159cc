/*
 * Exposes the picker to accessibility services as a host node with up to three virtual children: 3
 * for the previous value above the top divider, 2 for the input text, and 1 for the next value
 * below the bottom divider. createAccessibilityNodeInfo builds the nodes,
 * findAccessibilityNodeInfosByText matches them by their shown text, and performAction steps the
 * value, moves input focus or toggles accessibility focus. hoveredVirtualId is the shared state:
 * the node holding accessibility focus offers only the clear action and the others only the focus
 * action. Focus changes send events through notifyEventForVirtualView and redraw the affected
 * strip.
 */
package com.cybevel.lib.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 无障碍功能支持,API >= 16
 */
@TargetApi(16)
final class NumberPickerAccessibilityProvider extends
		AccessibilityNodeProvider {
	final NumberPicker picker;
	/**
	 * Scratch rect reused by createButtonNodeInfo, so no Rect is allocated per node.
	 */
	private final Rect tempRect = new Rect();
	/**
	 * Scratch buffer for the picker's screen position, filled by getLocationOnScreen.
	 */
	private final int[] locationOnScreen = new int[2];
	/**
	 * Integer.MIN_VALUE marks that no virtual view holds accessibility focus; every clear action
	 * resets to it.
	 */
	private int hoveredVirtualId = Integer.MIN_VALUE;

	NumberPickerAccessibilityProvider(NumberPicker picker) {
		this.picker = picker;
	}

	// 创建加号减号的辅助节点
	private AccessibilityNodeInfo createButtonNodeInfo(int virtualViewId,
			String text, int left, int top, int right, int bottom) {
		// Builds a clickable, long-clickable button node from bounds given in the picker's
		// coordinates; the same rect is then offset by the picker's screen position to give the
		// screen bounds.
		AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
		info.setClassName(Button.class.getName());
		info.setPackageName(picker.getContext()
				.getPackageName());
		info.setSource(picker, virtualViewId);
		info.setParent(picker);
		info.setText(text);
		info.setClickable(true);
		info.setLongClickable(true);
		info.setEnabled(picker.isEnabled());

		Rect bounds = this.tempRect;
		bounds.set(left, top, right, bottom);
		info.setBoundsInParent(bounds);

		int[] location = this.locationOnScreen;
		picker.getLocationOnScreen(location);
		bounds.offset(location[0], location[1]);
		info.setBoundsInScreen(bounds);

		// Exactly one of the focus and clear-focus actions is offered, chosen by whether this node
		// holds accessibility focus.
		if (hoveredVirtualId != virtualViewId)
			info.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
		if (hoveredVirtualId == virtualViewId)
			info.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
		// A disabled picker still exposes the node, but without the click action.
		if (picker.isEnabled())
			info.addAction(AccessibilityNodeInfo.ACTION_CLICK);
		return info;
	}

	/**
	 * Does nothing while accessibility is off; text becomes the event text.
	 */
	private void sendEventForVirtualView(int virtualViewId, int eventType,
			String text) {
		AccessibilityManager manager = (AccessibilityManager) picker
				.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
		if (!manager.isEnabled())
			return;
		AccessibilityEvent event = AccessibilityEvent
				.obtain(eventType);
		event.setClassName(Button.class.getName());
		event.setPackageName(picker.getContext()
				.getPackageName());
		event.getText().add(text);
		event.setEnabled(picker.isEnabled());
		event.setSource(picker, virtualViewId);
		picker.requestSendAccessibilityEvent(picker, event);
	}

	/**
	 * searchedLowerCase must already be lowercase; a node matches when its shown text contains it,
	 * and an empty text never matches.
	 */
	private void appendMatchingVirtualViews(String searchedLowerCase, int virtualViewId,
			List<AccessibilityNodeInfo> outResult) {
		String text = null;
		CharSequence inputText;
		// Id 1 matches the next value's text, id 3 the previous value's text, and id 2 the input's
		// current text; other ids add nothing.
		switch (virtualViewId) {
		case 1:
			text = getNextValueText();
			if (TextUtils.isEmpty(text)
					|| !text.toLowerCase().contains(searchedLowerCase))
				return;
			outResult.add(createAccessibilityNodeInfo(1));
			return;
		case 3:
			text = getPreviousValueText();
			if (TextUtils.isEmpty(text)
					|| !text.toLowerCase().contains(searchedLowerCase))
				return;
			outResult.add(createAccessibilityNodeInfo(3));
			return;
		case 2:
			inputText = picker.mInputText.getText();
			if (!TextUtils.isEmpty(inputText)
					&& inputText.toString().toLowerCase().contains(searchedLowerCase)) {
				outResult.add(createAccessibilityNodeInfo(2));
				return;
			}
			inputText = picker.mInputText.getText();
			if (TextUtils.isEmpty(inputText)
					|| !inputText.toString().toLowerCase().contains(searchedLowerCase))
				return;
			outResult.add(createAccessibilityNodeInfo(2));
			return;
		default:
			return;
		}

	}

	/**
	 * Wrapping allows stepping down from any value; otherwise the value must be above the minimum,
	 * so min 0 and value 0 without wrapping gives false.
	 */
	private boolean canDecrement() {
		return (picker.getWrapSelectorWheel())
				|| (picker.getValue() > picker.getMinValue());
	}

	/**
	 * Same rule as canDecrement, checked against the maximum.
	 */
	private boolean canIncrement() {
		return (picker.getWrapSelectorWheel())
				|| (picker.getValue() < picker.getMaxValue());
	}

	/**
	 * Returns the text for the value minus one, or null when it falls below mMinValue. With
	 * wrapping, getWrappedSelectorIndex adjusts pos first. The index into mDisplayedValues is
	 * offset by mMinValue: min 5 and value 7 give pos 6 and index 1.
	 */
	private String getPreviousValueText() {
		int pos = picker.mValue - 1;
		if (picker.mWrapSelectorWheel)
			pos = picker.getWrappedSelectorIndex(pos);
		if (pos >= picker.mMinValue) {
			if (picker.mDisplayedValues == null)
				return picker.formatNumber(pos);
			return picker.mDisplayedValues[(pos - picker.mMinValue)];
		}
		return null;
	}

	/**
	 * Mirror of getPreviousValueText for the value plus one; returns null above mMaxValue.
	 */
	private String getNextValueText() {
		int pos = picker.mValue + 1;
		if (picker.mWrapSelectorWheel)
			pos = picker.getWrappedSelectorIndex(pos);
		if (pos <= picker.mMaxValue) {
			if (picker.mDisplayedValues == null)
				return picker.formatNumber(pos);
			return picker.mDisplayedValues[(pos - picker.mMinValue)];
		}
		return null;
	}

	/**
	 * Sends eventType for a virtual child. The arrow nodes send nothing when the value cannot move
	 * that way. The input node takes its event content from mInputText itself. Unknown ids are
	 * ignored.
	 */
	public final void notifyEventForVirtualView(int virtualViewId,
			int eventType) {
		AccessibilityEvent event = null;
		switch (virtualViewId) {
		case 1:
			if (canIncrement())
				sendEventForVirtualView(virtualViewId, eventType, getNextValueText());
			break;
		case 2:
			AccessibilityManager manager = (AccessibilityManager) picker
					.getContext().getSystemService(
							Context.ACCESSIBILITY_SERVICE);
			// This check is needed here because this branch bypasses sendEventForVirtualView and
			// its own enabled check.
			if (!manager.isEnabled())
				break;
			event = AccessibilityEvent.obtain(eventType);
			picker.mInputText.onInitializeAccessibilityEvent(event);
			picker.mInputText.onPopulateAccessibilityEvent(event);
			event.setSource(picker, 2);
			picker.requestSendAccessibilityEvent(picker, event);
			break;
		case 3:
			if (canDecrement())
				sendEventForVirtualView(virtualViewId, eventType, getPreviousValueText());
			break;
		default:
		}
	}

	/**
	 * Returns the node for an id; unknown ids fall through to the base provider.
	 */
	public final AccessibilityNodeInfo createAccessibilityNodeInfo(
			int virtualViewId) {
		AccessibilityNodeInfo info = null;
		switch (virtualViewId) {
		case 3:
			// The previous-value button spans the full width, from the top scroll offset down to
			// the bottom of the top divider (mTopSelectionDividerTop + mSelectionDividerHeight).
			info = createButtonNodeInfo(virtualViewId, getPreviousValueText(),
					picker.getScrollX(), picker.getScrollY(),
					picker.getScrollX() + (picker.getRight() - picker.getLeft()),
					picker.mTopSelectionDividerTop + picker.mSelectionDividerHeight);
			break;
		case 2:
			// The input node is built by mInputText itself, then given the picker as its source
			// under virtual id 2.
			info = picker.mInputText.createAccessibilityNodeInfo();
			info.setSource(picker, 2);
			if (hoveredVirtualId != 2)
				info.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
			if (hoveredVirtualId == 2) {
				info.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
			}
			break;
		case 1:
			// The next-value button runs from the top of the bottom divider
			// (mBottomSelectionDividerBottom - mSelectionDividerHeight) to the picker's bottom
			// edge, in scroll coordinates.
			info = createButtonNodeInfo(virtualViewId, getNextValueText(),
					picker.getScrollX(),
					picker.mBottomSelectionDividerBottom - picker.mSelectionDividerHeight,
					picker.getScrollX() + (picker.getRight() - picker.getLeft()),
					picker.getScrollY() + (picker.getBottom() - picker.getTop()));
			break;
		case AccessibilityNodeProvider.HOST_VIEW_ID:
			info = AccessibilityNodeInfo.obtain();
			info.setClassName(NumberPicker.class.getName());
			info.setPackageName(picker.getContext().getPackageName());
			info.setSource(picker);
			// Arrow children are listed only when they can move the value, so a non-wrapping
			// picker at its minimum exposes no previous node.
			if (canDecrement())
				info.addChild(picker, 3);
			info.addChild(picker, 2);
			if (canIncrement())
				info.addChild(picker, 1);
			info.setParent((View) picker.getParentForAccessibility());
			info.setEnabled(picker.isEnabled());
			info.setScrollable(true);

			// -1 is the host id, the same value that performAction's host branch stores in
			// hoveredVirtualId.
			if (hoveredVirtualId != -1)
				info.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
			if (hoveredVirtualId == -1)
				info.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);

			// Scroll actions are withheld from a disabled picker; each needs wrapping or room to
			// move in its direction.
			if (!picker.isEnabled())
				break;
			if ((picker.getWrapSelectorWheel())
					|| (picker.getValue() < picker.getMaxValue()))
				info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
			if ((picker.getWrapSelectorWheel())
					|| (picker.getValue() > picker.getMinValue())) {
				info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
			}
			break;
		default:
			info = super.createAccessibilityNodeInfo(virtualViewId);
		}

		return info;
	}

	/**
	 * An empty search returns an immutable empty list. A host search checks the children in
	 * on-screen order (previous, input, next), while a child id checks only that child.
	 */
	public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(
			String searched, int virtualViewId) {
		List<AccessibilityNodeInfo> result = null;
		if (TextUtils.isEmpty(searched)) {
			result = Collections.emptyList();
			return result;
		}
		// Lowercased once here because appendMatchingVirtualViews expects lowercase input; the
		// match is a case-insensitive substring test, so "OCT" finds "Oct".
		String searchedLowerCase = searched.toLowerCase();
		List<AccessibilityNodeInfo> matches = new ArrayList<AccessibilityNodeInfo>();
		switch (virtualViewId) {
		case AccessibilityNodeProvider.HOST_VIEW_ID:
			appendMatchingVirtualViews(searchedLowerCase, 3, matches);
			appendMatchingVirtualViews(searchedLowerCase, 2, matches);
			appendMatchingVirtualViews(searchedLowerCase, 1, matches);
			return matches;
		case 2:
		case 1:
		case 3:
			appendMatchingVirtualViews(searchedLowerCase, virtualViewId, matches);
			return matches;
		default:
			result = super.findAccessibilityNodeInfosByText(searched,
					virtualViewId);
		}
		return result;
	}

	/**
	 * Dispatches an action to a virtual child or the host and returns whether it took effect.
	 * Focus and clear-focus act only when hoveredVirtualId actually changes, so repeating the same
	 * one returns false.
	 */
	public final boolean performAction(int virtualViewId, int action,
			Bundle arguments) {
		boolean result = false;
		switch (virtualViewId) {
		case 3:
			switch (action) {
			case AccessibilityNodeInfo.ACTION_CLICK:
				if (picker.isEnabled()) {
					// virtualViewId is 3 in this branch, so the argument is false and the value
					// steps down.
					picker.changeValueByOne(virtualViewId == 1);
					notifyEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_CLICKED);
					result = true;
				}
				return result;
			case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
				if (hoveredVirtualId != virtualViewId) {
					hoveredVirtualId = virtualViewId;
					notifyEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
					// Redraws only the strip above the top divider, which matches this node's
					// area.
					picker.invalidate(0, 0, picker.getRight(),
							picker.mTopSelectionDividerTop);
					result = true;
				}
				return result;
			case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
				if (hoveredVirtualId == virtualViewId) {
					hoveredVirtualId = Integer.MIN_VALUE;
					notifyEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
					picker.invalidate(0, 0, picker.getRight(),
							picker.mTopSelectionDividerTop);
					result = true;
				}
				return result;
			}
			return result;
		case 2:
			switch (action) {
			// Input focus is requested only when the picker is enabled and the input is not
			// already focused; the result is whatever requestFocus returns.
			case AccessibilityNodeInfo.ACTION_FOCUS:
				if (picker.isEnabled() && !picker.mInputText.isFocused()) {
					result = picker.mInputText.requestFocus();
				}
				return result;
			case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
				if (hoveredVirtualId != virtualViewId) {
					hoveredVirtualId = virtualViewId;
					notifyEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
					picker.mInputText.invalidate();
					result = true;
				}
				return result;
			case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
				if (hoveredVirtualId == virtualViewId) {
					hoveredVirtualId = Integer.MIN_VALUE;
					notifyEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
					picker.mInputText.invalidate();
					result = true;
				}
				return result;
			case AccessibilityNodeInfo.ACTION_CLICK:
				// A click on the input opens the keyboard only when the picker is enabled and
				// editable.
				if (picker.isEnabled() && (picker.editable)) {
					picker.showSoftInput();
					result = true;
				}
				return result;
			case AccessibilityNodeInfo.ACTION_CLEAR_FOCUS:
				if (picker.isEnabled() && picker.mInputText.isFocused()) {
					picker.mInputText.clearFocus();
					result = true;
				}
				return result;
			}
			// Any other action is handed to mInputText, and its result is returned.
			return picker.mInputText.performAccessibilityAction(action,
					arguments);
		case 1:
			switch (action) {
			case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
				if (hoveredVirtualId != virtualViewId) {
					hoveredVirtualId = virtualViewId;
					notifyEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
					// Redraws from the bottom divider to the picker's bottom, which is the
					// next-value node's area.
					picker.invalidate(0, picker.mBottomSelectionDividerBottom,
							picker.getRight(), picker.getBottom());
					result = true;
				}
				return result;
			case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
				if (hoveredVirtualId == virtualViewId) {
					hoveredVirtualId = Integer.MIN_VALUE;
					notifyEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
					picker.invalidate(0, picker.mBottomSelectionDividerBottom,
							picker.getRight(), picker.getBottom());
					result = true;
				}
				return result;
			case AccessibilityNodeInfo.ACTION_CLICK:
				if (picker.isEnabled()) {
					picker.changeValueByOne(true);
					notifyEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_CLICKED);
					result = true;
				}
				return result;
			}
			return result;
		case AccessibilityNodeProvider.HOST_VIEW_ID:
			switch (action) {
			case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
				// The host tracks its focus in hoveredVirtualId too, then forwards the action to
				// the picker view itself.
				if (hoveredVirtualId != virtualViewId) {
					hoveredVirtualId = virtualViewId;
					picker.performAccessibilityAction(
							AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
							null);
					result = true;
				}
				return result;
			case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
				if (hoveredVirtualId == virtualViewId) {
					hoveredVirtualId = Integer.MIN_VALUE;
					picker.performAccessibilityAction(
							AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS,
							null);
					result = true;
				}
				return result;
			// Scrolling forward steps the value up like a click on node 1, but sends no click
			// event.
			case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
				if ((picker.isEnabled())
						&& ((picker.getWrapSelectorWheel()) || (picker
								.getValue() < picker.getMaxValue()))) {
					picker.changeValueByOne(true);
					result = true;
				}
				return result;
			case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
				if ((picker.isEnabled())
						&& ((picker.getWrapSelectorWheel()) || (picker
								.getValue() > picker.getMinValue()))) {
					picker.changeValueByOne(false);
					result = true;
				}
				return result;
			}
			// Unhandled host actions go to the base provider.
			return super.performAction(virtualViewId, action, arguments);
		default:
			return super.performAction(virtualViewId, action, arguments);
		}
	}
}
