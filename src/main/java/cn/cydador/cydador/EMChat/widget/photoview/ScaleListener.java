/*
 * Forwards ScaleGestureDetector callbacks to the listener of the owning ScaleDragDetector; only
 * onScale passes anything on.
 */
package cn.cydador.cydador.EMChat.widget.photoview;

import android.view.ScaleGestureDetector;

final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final ScaleDragDetector dragDetector;

	ScaleListener(final ScaleDragDetector dragDetector) {
		this.dragDetector = dragDetector;
	}

	@Override
	public final boolean onScale(final ScaleGestureDetector detector) {
		// The scale factor is relative to the previous scale event, so the listener gets step
		// factors such as 1.05 for a 5% wider span.
		dragDetector.listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		// Returning true makes the next factor relative to this event.
		return true;
	}

	@Override
	public final boolean onScaleBegin(final ScaleGestureDetector detector) {
		// Returning true lets the detector go on with the gesture.
		return true;
	}

	@Override
	public final void onScaleEnd(final ScaleGestureDetector detector) {

	}
}
