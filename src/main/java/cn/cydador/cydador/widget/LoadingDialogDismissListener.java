/*
 * Stops the loading animation when its dialog is dismissed, by cancelling the Animation it shares
 * with LoadingDialogShowListener, so the image does not keep animating.
 */
package cn.cydador.cydador.widget;

import android.content.DialogInterface;
import android.view.animation.Animation;

final class LoadingDialogDismissListener implements DialogInterface.OnDismissListener {
    final LoadingDialog dialog;
    final Animation animation;

    LoadingDialogDismissListener(LoadingDialog dialog, Animation animation) {
        this.dialog = dialog;
        this.animation = animation;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        animation.cancel();
    }
}
