/*
 * Starts the shared Animation on the dialog's image each time the dialog is shown.
 * LoadingDialogDismissListener cancels the same instance on dismiss, so every show starts it over.
 */
package cn.cydador.cydador.widget;

import android.content.DialogInterface;
import android.view.animation.Animation;
import android.widget.ImageView;

final class LoadingDialogShowListener implements DialogInterface.OnShowListener {
    final LoadingDialog dialog;
    final ImageView view;

    final Animation animation;

    LoadingDialogShowListener(LoadingDialog dialog, ImageView view, Animation animation) {
        this.dialog = dialog;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        view.startAnimation(animation);
    }
}
