/*
 * Dialog button handler that resets FaceDetailActivity.lastClickedPosition to -1. That is the
 * value CommentDeleteConfirmListener treats as no selection, so a later confirm deletes nothing.
 */
package cn.cydador.cydador.activity.topic;

import android.content.DialogInterface;

final class ClearSelectionListener implements DialogInterface.OnClickListener {

    final FaceDetailActivity activity;

    ClearSelectionListener(FaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.lastClickedPosition = -1;
    }
}
