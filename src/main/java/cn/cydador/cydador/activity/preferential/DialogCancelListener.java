/*
 * Negative-button handler of the purchase dialog; it does nothing itself, since an AlertDialog
 * button click already dismisses the dialog.
 */
package cn.cydador.cydador.activity.preferential;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

    final PreferentialDetailActivity activity;

    DialogCancelListener(PreferentialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
