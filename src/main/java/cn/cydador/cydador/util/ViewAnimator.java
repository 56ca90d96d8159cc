/*
 * Plays a shrink-and-fly-away animation that shrinks a view while moving it left and along a curve
 * over 300 ms. ViewHideListener then hides the view and notifies the caller. The path is built
 * from keyframes whose count depends on the screen width.
 */
package cn.cydador.cydador.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 动画效果工具
 * 
 */
public final class ViewAnimator {

	/**
	 * 通用缩放消失动画
	 * 
	 * @param activity
	 * @param view
	 * @param listener
	 */
	public static void animateOut(final Activity activity, View view, OnHideAnimationEndListener listener) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		// There is one keyframe for each pixel of the leftward move: on a 720 px wide screen, size
		// is 355, the fractions step by 1/355, and translationX ends at -355.
		int size = dm.widthPixels / 2 - 5;
		Keyframe[] xs = new Keyframe[size];
		float unit = 1f / size, stepUnit = unit;
		for (int i = 0; i < size; i++) {
			xs[i] = Keyframe.ofFloat(stepUnit, -(i + 1));
			stepUnit += unit;
		}
		PropertyValuesHolder moveX = PropertyValuesHolder.ofKeyframe("translationX", xs);

		Keyframe[] ys = new Keyframe[size];
		stepUnit = unit;

		for (int i = 0; i < size; i++) {
			// translationY is minus a quadratic in the keyframe number n. For example, n = 1 gives
			// about -3.39, so the view rises as it moves left.
			ys[i] = Keyframe.ofFloat(stepUnit, -(((i + 1) * -0.008695652f * (i + 1) + 3.4f * (i + 1))));
			stepUnit += unit;
		}
		PropertyValuesHolder moveY = PropertyValuesHolder.ofKeyframe("translationY", ys);
		PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.01f);
		PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.01f);
		// The property holders run in parallel, and the linear interpolator makes the keyframe
		// spacing set the speed directly.
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, moveY, moveX).setDuration(300);
		animator.setInterpolator(new LinearInterpolator());
		animator.addListener(new ViewHideListener(view, listener));
		animator.start();
	}

}
