/*
 * Animator listener that, when an animation ends, clears the view's animation, sets the view to
 * GONE and then calls OnHideAnimationEndListener.onHidden if a listener was given. Cancel, repeat
 * and start do nothing.
 */
package cn.cydador.cydador.util;

import android.animation.Animator;
import android.view.View;

/**
 * @ClassName: ViewHideAnimatorListener
 */
public final class ViewHideAnimatorListener implements Animator.AnimatorListener {
	final OnHideAnimationEndListener listener;
	final View view;

	public ViewHideAnimatorListener(final View view, final OnHideAnimationEndListener listener) {
		this.view = view;
		this.listener = listener;
	}

	@Override
	public void onAnimationCancel(final Animator animation) { }

	@Override
	public void onAnimationEnd(final Animator animation) {
		// The view is hidden before the callback runs, so onHidden can rely on it being GONE.
		view.clearAnimation();
		view.setVisibility(View.GONE);
		if(listener != null) {
			listener.onHidden();
		}
	}

	@Override
	public void onAnimationRepeat(final Animator animation) { }

	@Override
	public void onAnimationStart(final Animator animation) { }
}
