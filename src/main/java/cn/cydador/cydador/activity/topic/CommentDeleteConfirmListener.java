/*
 * Confirm button handler for the comment delete dialog.
 */
package cn.cydador.cydador.activity.topic;

import android.content.DialogInterface;

final class CommentDeleteConfirmListener implements DialogInterface.OnClickListener {

    final FaceDetailActivity activity;

    CommentDeleteConfirmListener(FaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // -1 means no comment is selected. Position 0 is a valid first comment, so the test is >
        // -1 and not > 0.
        if (activity.lastClickedPosition > -1) {
            FaceDetailActivity.deleteComment(activity, activity.lastClickedPosition);
        }
    }
}
