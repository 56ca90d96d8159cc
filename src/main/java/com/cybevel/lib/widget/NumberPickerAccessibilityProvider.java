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
	/**
	 * Virtual view ids: 3 is the decrement area above the top divider, 2 the input text, 1 the
	 * increment area below the bottom divider, and -1 the picker itself.
	 */
	final NumberPicker picker;
	private final Rect tempRect = new Rect();
	private final int[] locationOnScreen = new int[2];
	/**
	 * 0x80000000 marks that no virtual view holds accessibility focus; every clear action resets
	 * to it.
	 */
	private int hoveredVirtualId = 0x80000000;

	NumberPickerAccessibilityProvider(NumberPicker paramNumberPicker) {
		picker = paramNumberPicker;
	}

	// 创建加号减号的辅助节点
	private AccessibilityNodeInfo createButtonNodeInfo(int paramInt1,
			String paramString, int paramInt2, int paramInt3, int paramInt4,
			int paramInt5) {
		AccessibilityNodeInfo localAccessibilityNodeInfo = AccessibilityNodeInfo.obtain();
		localAccessibilityNodeInfo.setClassName(Button.class.getName());
		localAccessibilityNodeInfo.setPackageName(picker.getContext()
				.getPackageName());
		localAccessibilityNodeInfo.setSource(picker, paramInt1);
		localAccessibilityNodeInfo.setParent(picker);
		localAccessibilityNodeInfo.setText(paramString);
		localAccessibilityNodeInfo.setClickable(true);
		localAccessibilityNodeInfo.setLongClickable(true);
		localAccessibilityNodeInfo.setEnabled(picker.isEnabled());

		// Bounds are first relative to the picker, then shifted by its screen position: rect
		// (0,0,200,60) with the picker at (40,300) becomes (40,300,240,360).
		Rect localRect = this.tempRect;
		localRect.set(paramInt2, paramInt3, paramInt4, paramInt5);
		localAccessibilityNodeInfo.setBoundsInParent(localRect);

		int[] arrayOfInt = this.locationOnScreen;
		picker.getLocationOnScreen(arrayOfInt);
		localRect.offset(arrayOfInt[0], arrayOfInt[1]);
		localAccessibilityNodeInfo.setBoundsInScreen(localRect);

		// A node offers focus unless it already has it, in which case it offers clearing instead.
		if (hoveredVirtualId != paramInt1)
			localAccessibilityNodeInfo
					.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
		if (hoveredVirtualId == paramInt1)
			localAccessibilityNodeInfo
					.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
		if (picker.isEnabled())
			localAccessibilityNodeInfo
					.addAction(AccessibilityNodeInfo.ACTION_CLICK);
		return localAccessibilityNodeInfo;
	}

	/**
	 * Does nothing while accessibility is off; paramInt2 is the event type and paramString becomes
	 * the event text.
	 */
	private void sendEventForVirtualView(int paramInt1, int paramInt2,
			String paramString) {
		AccessibilityManager localAccessibilityManager = (AccessibilityManager) picker
				.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
		if (!localAccessibilityManager.isEnabled())
			return;
		AccessibilityEvent localAccessibilityEvent = AccessibilityEvent
				.obtain(paramInt2);
		localAccessibilityEvent.setClassName(Button.class.getName());
		localAccessibilityEvent.setPackageName(picker.getContext()
				.getPackageName());
		localAccessibilityEvent.getText().add(paramString);
		localAccessibilityEvent.setEnabled(picker.isEnabled());
		localAccessibilityEvent.setSource(picker, paramInt1);
		picker.requestSendAccessibilityEvent(picker, localAccessibilityEvent);
	}

	/**
	 * paramString must already be lowercase; a node matches when its shown text contains it, and
	 * an empty text never matches.
	 */
	private void appendMatchingVirtualViews(String paramString, int paramInt,
			List<AccessibilityNodeInfo> paramList) {
		String text = null;
		CharSequence buttonText;
		switch (paramInt) {
		case 1:
			text = getNextValueText();
			if (TextUtils.isEmpty(text)
					|| !text.toString().toLowerCase().contains(paramString))
				return;
			paramList.add(createAccessibilityNodeInfo(1));
			return;
		case 3:
			text = getPreviousValueText();
			if (TextUtils.isEmpty(text)
					|| !text.toString().toLowerCase().contains(paramString))
				return;
			paramList.add(createAccessibilityNodeInfo(3));
			return;
		case 2:
			buttonText = picker.mInputText.getText();
			if (!TextUtils.isEmpty(buttonText)
					&& buttonText.toString().toLowerCase().contains(paramString)) {
				paramList.add(createAccessibilityNodeInfo(2));
				return;
			}
			buttonText = picker.mInputText.getText();
			if (TextUtils.isEmpty(buttonText)
					|| !buttonText.toString().toLowerCase().contains(paramString))
				return;
			paramList.add(createAccessibilityNodeInfo(2));
			return;
		default:
			return;
		}

	}

	/**
	 * With wrapping on, stepping is always possible; otherwise only while the value is away from
	 * that range bound.
	 */
	private boolean canDecrement() {
		return (picker.getWrapSelectorWheel())
				|| (picker.getValue() > picker.getMinValue());
	}

	private boolean canIncrement() {
		return (picker.getWrapSelectorWheel())
				|| (picker.getValue() < picker.getMaxValue());
	}

	/**
	 * Null means no previous value. Without wrapping, min 5 and value 5 give pos 4, so null; with
	 * displayed values, value 7 reads mDisplayedValues[1] because the index is offset by min.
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
	 * Mirror of getPreviousValueText, bounded by mMaxValue; null at the top when not wrapping.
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
	 * The second argument is an event type. Buttons report only when a step is possible; the input
	 * node fills the event from mInputText.
	 */
	public final void notifyEventForVirtualView(int virtualViewId,
			int str) {
		AccessibilityEvent event = null;
		switch (virtualViewId) {
		case 1:
			if (canIncrement())
				sendEventForVirtualView(virtualViewId, str, getNextValueText());
			break;
		case 2:
			AccessibilityManager localAccessibilityManager = (AccessibilityManager) picker
					.getContext().getSystemService(
							Context.ACCESSIBILITY_SERVICE);
			if (!localAccessibilityManager.isEnabled())
				break;
			event = AccessibilityEvent.obtain(str);
			picker.mInputText.onInitializeAccessibilityEvent(event);
			picker.mInputText.onPopulateAccessibilityEvent(event);
			event.setSource(picker, 2);
			picker.requestSendAccessibilityEvent(picker, event);
			break;
		case 3:
			if (canDecrement())
				sendEventForVirtualView(virtualViewId, str, getPreviousValueText());
			break;
		default:
		}
	}

	public final AccessibilityNodeInfo createAccessibilityNodeInfo(
			int virtualViewId) {
		Object localObject;
		AccessibilityNodeInfo info = null;
		switch (virtualViewId) {
		// Decrement area runs from the scroll top down to the bottom of the top divider, e.g.
		// divider top 80 plus height 2 gives bottom 82.
		case 3:
			localObject = getPreviousValueText();
			int i = picker.getScrollX();
			int j = picker.getScrollY();
			int k = i
					+ (picker.getRight() - picker
							.getLeft());
			int l = picker.mTopSelectionDividerTop
					+ picker.mSelectionDividerHeight;
			info = createButtonNodeInfo(virtualViewId, (String) localObject, i,
					j, k, l);
			break;
		case 2:
			// The input node reuses mInputText's node but is re-sourced as virtual id 2 of the
			// picker.
			info = picker.mInputText.createAccessibilityNodeInfo();
			info.setSource(picker, 2);
			if (hoveredVirtualId != 2)
				info.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
			if (hoveredVirtualId == 2) {
				info.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
			}
			break;
		case 1:
			localObject = getNextValueText();
			int i2 = picker.getScrollX();
			// Increment area starts at the top of the bottom divider and runs to the picker's
			// bottom.
			int k2 = picker.mBottomSelectionDividerBottom
					- picker.mSelectionDividerHeight;
			int l2 = picker.getScrollX()
					+ (picker.getRight() - picker.getLeft());
			int l2e = picker.getScrollY()
					+ (picker.getBottom() - picker.getTop());
			info = createButtonNodeInfo(virtualViewId, (String) localObject, i2,
					k2, l2, l2e);
			break;
		// Host node lists the decrement and increment children only when those steps are possible;
		// scroll actions follow the same rule while enabled.
		case -1:
			int i1 = picker.getScrollX();
			int j1 = picker.getScrollY();
			int k1 = i1 + (picker.getRight() - picker.getLeft());
			int l1 = j1 + (picker.getBottom() - picker.getTop());
			info = AccessibilityNodeInfo.obtain();
			info.setClassName(NumberPicker.class.getName());
			info.setPackageName(picker.getContext().getPackageName());
			info.setSource(picker);
			if (canDecrement())
				info.addChild(picker, 3);
			info.addChild(picker, 2);
			if (canIncrement())
				info.addChild(picker, 1);
			info.setParent((View) picker.getParentForAccessibility());
			info.setEnabled(picker.isEnabled());
			info.setScrollable(true);

			if (hoveredVirtualId != -1)
				info.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
			if (hoveredVirtualId == -1)
				info.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);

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

	public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(
			String searchedLowerCase, int virtualViewId) {
		List<AccessibilityNodeInfo> result = null;
		// An empty query yields an empty list; the host id searches decrement, input and increment
		// in that order.
		if (TextUtils.isEmpty(searchedLowerCase)) {
			result = Collections.emptyList();
			return result;
		}
		String searchedLowerCase2 = searchedLowerCase.toLowerCase();
		List<AccessibilityNodeInfo> result2 = new ArrayList<AccessibilityNodeInfo>();
		switch (virtualViewId) {
		case -1:
			appendMatchingVirtualViews(searchedLowerCase2, 3, result2);
			appendMatchingVirtualViews(searchedLowerCase2, 2, result2);
			appendMatchingVirtualViews(searchedLowerCase2, 1, result2);
			return result2;
		case 2:
		case 1:
		case 3:
			appendMatchingVirtualViews(searchedLowerCase2, virtualViewId, result2);
			return result2;
		default:
			result = super.findAccessibilityNodeInfosByText(searchedLowerCase,
					virtualViewId);
		}
		return result;
	}

	/**
	 * Action numbers: 1 focus, 2 clear focus, 16 click, 64 accessibility focus, 128 clear
	 * accessibility focus. Event types sent: 1 clicked, 32768 focused, 65536 focus cleared.
	 */
	public final boolean performAction(int virtualViewId, int action,
			Bundle arguments) {
		boolean result = false;
		switch (virtualViewId) {
		case 3:
			switch (action) {
			case 16:
				if (picker.isEnabled()) {
					// virtualViewId is 3 here, so this always steps down.
					picker.changeValueByOne(virtualViewId == 1);
					notifyEventForVirtualView(virtualViewId, 1);
					result = true;
				}
				return result;
			case 64:
				if (hoveredVirtualId != virtualViewId) {
					hoveredVirtualId = virtualViewId;
					notifyEventForVirtualView(virtualViewId, 32768);
					// Redraws only the strip above the top divider where the decrement area lies.
					picker.invalidate(0, 0, picker.getRight(),
							picker.mTopSelectionDividerTop);
					result = true;
				}
				return result;
			case 128:
				if (hoveredVirtualId == virtualViewId) {
					hoveredVirtualId = 0x80000000;
					notifyEventForVirtualView(virtualViewId, 65536);
					picker.invalidate(0, 0, picker.getRight(),
							picker.mTopSelectionDividerTop);
					result = true;
				}
				return result;
			}
			return result;
		case 2:
			switch (action) {
			case 1:
				if (picker.isEnabled() && !picker.mInputText.isFocused()) {
					result = picker.mInputText.requestFocus();
				}
				return result;
			case 64:
				if (hoveredVirtualId != virtualViewId) {
					hoveredVirtualId = virtualViewId;
					notifyEventForVirtualView(virtualViewId, 32768);
					picker.mInputText.invalidate();
					result = true;
				}
				return result;
			case 128:
				if (hoveredVirtualId == virtualViewId) {
					hoveredVirtualId = 0x80000000;
					notifyEventForVirtualView(virtualViewId, 65536);
					picker.mInputText.invalidate();
					result = true;
				}
				return result;
			case 16:
				// Clicking the input opens the keyboard only when the picker is editable.
				if (picker.isEnabled() && (picker.editable)) {
					picker.showSoftInput();
					result = true;
				}
				return result;
			case 2:
				if (picker.isEnabled() && picker.mInputText.isFocused()) {
					picker.mInputText.clearFocus();
					result = true;
				}
				return result;
			}
			// Other actions on the input go straight to mInputText.
			return picker.mInputText.performAccessibilityAction(action,
					arguments);
		case 1:
			switch (action) {
			case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
				if (hoveredVirtualId != virtualViewId) {
					hoveredVirtualId = virtualViewId;
					notifyEventForVirtualView(virtualViewId, 32768);
					// Redraws only the strip below the bottom divider.
					picker.invalidate(0, picker.mBottomSelectionDividerBottom,
							picker.getRight(), picker.getBottom());
					result = true;
				}
				return result;
			case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
				if (hoveredVirtualId == virtualViewId) {
					hoveredVirtualId = 0x80000000;
					notifyEventForVirtualView(virtualViewId, 65536);
					picker.invalidate(0, picker.mBottomSelectionDividerBottom,
							picker.getRight(), picker.getBottom());
					result = true;
				}
				return result;
			case AccessibilityNodeInfo.ACTION_CLICK:
				if (picker.isEnabled()) {
					picker.changeValueByOne(true);
					notifyEventForVirtualView(virtualViewId, 1);
					result = true;
				}
				return result;
			}
			return result;
		case -1:
			switch (action) {
			case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
				if (hoveredVirtualId != virtualViewId) {
					hoveredVirtualId = virtualViewId;
					// Host focus is passed to the picker itself and sends no virtual event.
					picker.performAccessibilityAction(
							AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
							null);
					result = true;
				}
				return result;
			case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
				if (hoveredVirtualId == virtualViewId) {
					hoveredVirtualId = 0x80000000;
					picker.performAccessibilityAction(
							AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS,
							null);
					result = true;
				}
				return result;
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
			return super.performAction(virtualViewId, action, arguments);
		default:
			return super.performAction(virtualViewId, action, arguments);
		}
	}
}
