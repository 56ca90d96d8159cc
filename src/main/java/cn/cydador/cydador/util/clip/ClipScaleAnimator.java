/*
 * Animates the view's scale toward a target by applying one fixed step factor around a pivot every
 * 16 ms, then snaps exactly onto the target and clears isAutoScale.
 */
package cn.cydador.cydador.util.clip;

final class ClipScaleAnimator implements Runnable {

	final ClipZoomImageView view;
	// 缩放的中心点
	private float pivotX, pivotY;
	// 缩放的目标值
	private float targetScale;
	// 缩放的梯度
	private float step;

	public ClipScaleAnimator(ClipZoomImageView view, float targetScale, float pivotX, float pivotY) {
		this.view = view;
		this.targetScale = targetScale;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		if (view.getScale() < this.targetScale) {
			step = 1.07F;
		} else {
			step = 0.93F;
		}
	}

	@Override
	public final void run() {
		// 进行缩放
		view.mScaleMatrix.postScale(step, step, pivotX, pivotY);
		// 检查边界，调整为范围内
		view.checkBorder();
		view.setImageMatrix(view.mScaleMatrix);

		float currentScale = view.getScale();
		if ((step > 1f && currentScale < targetScale) || (step < 1f && targetScale < currentScale)) {
			view.postDelayed(this, 16);
		} else {
			// 设置为目标的缩放比例
			final float scale = targetScale / currentScale;
			view.mScaleMatrix.postScale(scale, scale, pivotX, pivotY);
			view.checkBorder();
			view.setImageMatrix(view.mScaleMatrix);

			view.isAutoScale = false;
		}

	}
}
