/*
 * Dialog confirm handler that calls FaceDetailActivity.deleteTopic, whichever button index is
 * passed.
 */
package cn.cydador.cydador.activity.topic;

import android.content.DialogInterface;

final class TopicDeleteConfirmListener implements DialogInterface.OnClickListener {

    final FaceDetailActivity activity;

    TopicDeleteConfirmListener(FaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FaceDetailActivity.deleteTopic(activity);
    }
}
