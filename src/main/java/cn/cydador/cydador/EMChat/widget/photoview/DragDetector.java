/*
 * Turns one pointer's touch stream into drag and fling calls on the listener inherited from
 * BaseDetector. ACTION_DOWN starts a VelocityTracker and records the anchor point. ACTION_MOVE
 * reports distances once the movement passes the touch slop. ACTION_UP measures velocity and may
 * fling. UP and CANCEL both release the tracker. Subclasses change which pointer is read by
 * overriding getEventX and getEventY.
 */
package cn.cydador.cydador.EMChat.widget.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class DragDetector extends BaseDetector {
	/**
	 * Created on ACTION_DOWN and recycled and set to null on UP or CANCEL, so MOVE checks for null
	 * before adding movement.
	 */
	private VelocityTracker velocityTracker;
	private boolean isDragging;
	final float touchSlop;
	final float minFlingVelocity;
	/**
	 * Anchor for the next drag distance; package-visible so MultiPointerDragDetector can move it
	 * to a new pointer.
	 */
	float lastX, lastY;

	public DragDetector(final Context context) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}

	@Override
	public boolean isScaling() {
		// This class detects no pinch; ScaleDragDetector overrides this.
		return false;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// The action is compared unmasked, so secondary-pointer events match no case here and
		// change nothing.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			velocityTracker = VelocityTracker.obtain();
			velocityTracker.addMovement(event);
			lastX = getEventX(event);
			lastY = getEventY(event);
			isDragging = false;
			break;

		case MotionEvent.ACTION_MOVE: {
			final float currentX = getEventX(event);
			final float currentY = getEventY(event);
			final float dx = currentX - lastX;
			final float dy = currentY - lastY;

			if (!isDragging) {
				// Distance from the anchor, e.g. dx=3, dy=4 gives 5; below the slop the anchor
				// stays, so small moves add up until the slop is crossed, and the flag stays true
				// until the next DOWN.
				isDragging = (float) Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
			}

			if (isDragging) {
				listener.onDrag(dx, dy);
				// The anchor moves only while dragging, so the first onDrag carries the whole
				// distance since DOWN and later ones carry the distance since the previous
				// reported event.
				lastX = currentX;
				lastY = currentY;

				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
				}
			}
			break;
		}

		case MotionEvent.ACTION_CANCEL:
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;

		case MotionEvent.ACTION_UP:
			if (isDragging) {
				if (velocityTracker != null) {
					lastX = getEventX(event);
					lastY = getEventY(event);

					// Compute velocity in pixels per second
					velocityTracker.addMovement(event);
					// Units of 1000 give pixels per second, the same units as minFlingVelocity.
					velocityTracker.computeCurrentVelocity(1000);

					final float vX = velocityTracker.getXVelocity();
					final float vY = velocityTracker.getYVelocity();

					// If the velocity is at least the minimum fling velocity,
					// perform a fling
					if ((Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity)) {
						listener.onFling(lastX, lastY, -vX, -vY);
					}
				}
			}

			// Recycle Velocity Tracker
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}

		// Always consumes the event so the rest of the gesture keeps arriving.
		return true;
	}

	float getEventX(final MotionEvent event) {
		return event.getX();
	}

	float getEventY(final MotionEvent event) {
		return event.getY();
	}
}
