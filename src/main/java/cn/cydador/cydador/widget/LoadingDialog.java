/*
 * Builds a title-less dialog on a transparent background that holds one image. A single Animation
 * instance is shared by a show listener that starts it on that image and a dismiss listener that
 * cancels it.
 */
package cn.cydador.cydador.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import cn.cydador.cydador.R;

public final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogTheme);

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_loading);

        final ImageView view = (ImageView) findViewById(R.id.loadingImage);

        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        animation.setInterpolator(new LinearInterpolator());

        // Outside taps do not close it, but the back key still can, since cancelable keeps its
        // default.
        setCanceledOnTouchOutside(false);
        setOnShowListener(new LoadingDialogShowListener(this, view, animation));
        setOnDismissListener(new LoadingDialogDismissListener(this, animation));
    }
}
