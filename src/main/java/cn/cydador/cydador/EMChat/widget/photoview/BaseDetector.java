package cn.cydador.cydador.EMChat.widget.photoview;

import android.view.MotionEvent;

/**
 * A gesture detector that reports what it sees to its listener.
 */
abstract class BaseDetector {
	/**
	 * Set by the owning view right after construction; gestures are reported to it.
	 */
	TransformListener listener;

	public abstract boolean isScaling();

	public abstract boolean onTouchEvent(MotionEvent event);
}
