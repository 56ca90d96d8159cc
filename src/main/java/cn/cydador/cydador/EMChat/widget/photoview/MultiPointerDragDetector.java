/*
 * Extends DragDetector so a drag follows one chosen finger during multi-touch. Each event first
 * updates the active pointer ID from DOWN, UP, CANCEL and POINTER_UP. That ID is then turned into
 * an index that getEventX and getEventY read. The index must be set before super.onTouchEvent
 * runs, because the superclass reads coordinates through these overrides.
 */
package cn.cydador.cydador.EMChat.widget.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

/**
 * Drag detector that follows the active pointer across multi-touch events
 */
@TargetApi(Build.VERSION_CODES.ECLAIR)
class MultiPointerDragDetector extends DragDetector {
	/**
	 * -1 means no pointer is active.
	 */
	private int activePointerId = -1;
	private int activePointerIndex = 0;

	public MultiPointerDragDetector(final Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Masking removes the pointer index bits, so POINTER_UP matches for any finger.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			activePointerId = event.getPointerId(0);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:

			activePointerId = -1;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			final int pointerId = event.getPointerId(pointerIndex);

			if (pointerId == activePointerId) {
				// This was our active pointer going up. Choose a new
				// active pointer and adjust accordingly.
				final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
				activePointerId = event.getPointerId(newPointerIndex);
				// Resetting the anchor to the new finger keeps the next delta from jumping between
				// fingers.
				lastX = event.getX(newPointerIndex);
				lastY = event.getY(newPointerIndex);
			}
			break;
		}

		// Falls back to pointer ID 0 when none is active; findPointerIndex returns -1 if the ID is
		// not in this event.
		activePointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
		return super.onTouchEvent(event);
	}

	@Override
	final float getEventX(final MotionEvent event) {
		// An invalid index such as -1 makes getX(int) throw, and the catch falls back to the first
		// pointer.
		try {
			return event.getX(activePointerIndex);
		} catch (final Exception e) {
			return event.getX();
		}
	}

	@Override
	final float getEventY(final MotionEvent event) {
		try {
			return event.getY(activePointerIndex);
		} catch (final Exception e) {
			return event.getY();
		}
	}
}
