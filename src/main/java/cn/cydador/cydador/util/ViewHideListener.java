/*
 * Package-private listener that ViewAnimator.animateOut attaches. When the animation ends, it
 * clears the view's animation, sets the view to GONE and then calls onHidden on the optional
 * listener. Its other callbacks are empty.
 */
package cn.cydador.cydador.util;

import android.animation.Animator;
import android.view.View;

final class ViewHideListener implements Animator.AnimatorListener {
	final OnHideAnimationEndListener listener;
	final View view;

	ViewHideListener(final View view, final OnHideAnimationEndListener listener) {
		this.view = view;
		this.listener = listener;
	}

	@Override
	public void onAnimationCancel(final Animator animation) { }

	@Override
	public void onAnimationEnd(final Animator animation) {
		view.clearAnimation();
		view.setVisibility(View.GONE);
		if (listener != null) {
			listener.onHidden();
		}
	}

	@Override
	public void onAnimationRepeat(final Animator animation) { }

	@Override
	public void onAnimationStart(final Animator animation) { }
}
