/*
 * Handles double-taps on the clip image by scheduling a ClipScaleAnimator around the tap point,
 * using the view's isAutoScale flag so a tap during a running animation is ignored.
 */
package cn.cydador.cydador.util.clip;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ClipGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ClipZoomImageView view;

	ClipGestureListener(ClipZoomImageView view) {
		this.view = view;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		if (view.isAutoScale) {
			return true;
		}

		float x = e.getX();
		float y = e.getY();
		// Below SCALE_MID the image zooms in; otherwise it returns to initScale, with the first
		// frame 16 ms later.
		if (view.getScale() < ClipZoomImageView.SCALE_MID) {
			// 往大了放
			view.postDelayed(new ClipScaleAnimator(view, ClipZoomImageView.SCALE_MID, x, y), 16);
			view.isAutoScale = true;
		} else {
			// 恢复原来大小
			view.postDelayed(new ClipScaleAnimator(view, view.initScale, x, y), 16);
			view.isAutoScale = true;
		}
		return true;
	}

}
