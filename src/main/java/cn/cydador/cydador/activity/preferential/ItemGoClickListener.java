/*
 * Handles clicks on a shop row's go button. It shrinks the button along a curved path toward the
 * left over 600 ms, then hands off to ItemAnimationCallback once the view is hidden. X and Y
 * translation each get one keyframe per pixel of screen width minus five, spaced evenly in time,
 * alongside a linear scale-down.
 */
package cn.cydador.cydador.activity.preferential;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.cydador.cydador.R;
import cn.cydador.cydador.util.OnHideAnimationEndListener;
import cn.cydador.cydador.util.ViewHideAnimatorListener;

final class ItemGoClickListener implements View.OnClickListener {

    final PreferentialFragment fragment;

    ItemGoClickListener(PreferentialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_go:
                Activity activity = fragment.getActivity();
                OnHideAnimationEndListener callback = new ItemAnimationCallback(this, v);

                // 屏幕宽度
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // On a 1080-pixel-wide screen this gives 1075 keyframes per axis, each 1/1075 of
                // the animation after the last.
                final int screenWidth = metrics.widthPixels - 5;
                float offset = 1.0f / screenWidth;
                float fraction = offset;
                // 沿X轴负向移动距离
                Keyframe[] xFrames = new Keyframe[screenWidth];
                for (int i = 0; i < screenWidth; i++) {
                    // X moves one pixel further left per keyframe, ending at minus the frame
                    // count, such as -1075.
                    float transX = -(i + 1);
                    xFrames[i] = Keyframe.ofFloat(fraction, transX);
                    fraction += offset;
                }
                PropertyValuesHolder xValuesHolder = PropertyValuesHolder.ofKeyframe("translationX", xFrames);

                // 沿Y轴移动距离，解y=-0.0033333334x*x+2x；
                fraction = offset;
                Keyframe[] yFrames = new Keyframe[screenWidth];
                for (int i = 0; i < screenWidth; i++) {
                    float x = i + 1;
                    // The result is negated because positive translationY points down. At x=300
                    // the view is 300 px above its start, and at x=600 it is back level. Past that
                    // it falls below its start, so x=1075 gives about +1702 px.
                    float transY = -(-0.0033333334f * x * x + 2f * x);
                    yFrames[i] = Keyframe.ofFloat(fraction, transY);
                    fraction += offset;
                }
                PropertyValuesHolder yValuesHolder = PropertyValuesHolder.ofKeyframe("translationY", yFrames);

                PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.01f);
                PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.01f);
                // Scale and both translations run on the same animator, so the view shrinks to 1%
                // while following the curve.
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v, scaleXHolder, scaleYHolder, yValuesHolder, xValuesHolder);
                animator.setDuration(600);
                animator.setInterpolator(new LinearInterpolator());
                // The view and the callback go to ViewHideAnimatorListener, which the animator
                // notifies as the animation runs and ends.
                animator.addListener(new ViewHideAnimatorListener(v, callback));
                animator.start();
                break;
        }
    }

}
