/*
 * Adds pinch zoom on top of the multi-pointer drag. Each event goes first to a
 * ScaleGestureDetector, whose ScaleListener forwards scale steps to the shared listener, and then
 * to the drag logic. isScaling reports whether a pinch is in progress.
 */
package cn.cydador.cydador.EMChat.widget.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.FROYO)
final class ScaleDragDetector extends MultiPointerDragDetector {
	private final ScaleGestureDetector scaleDetector;
	/**
	 * Field initializers run before the constructor body, so this listener exists when the
	 * detector is built below.
	 */
	private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);

	public ScaleDragDetector(final Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}

	@Override
	public final boolean isScaling() {
		return scaleDetector.isInProgress();
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
}
