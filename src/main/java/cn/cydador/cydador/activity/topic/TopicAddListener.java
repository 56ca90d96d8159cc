/*
 * Handles the topic submit response. A failure toasts the message and calls initListeners. A
 * success marks the activity as uploaded and shows the success dialog. It then either starts the
 * share, which schedules the finish once the image loads, or schedules the finish directly.
 */
package cn.cydador.cydador.activity.topic;

import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity;

final class TopicAddListener implements HttpEntity.HttpListener {

    final TopicAddActivity activity;
    final boolean shareToMoments;

    TopicAddListener(TopicAddActivity activity, boolean shareToMoments) {
        this.activity = activity;
        this.shareToMoments = shareToMoments;
    }

    @Override
    public final void onFailure(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

        activity.initListeners();
    }

    @Override
    public final void onSuccess(String response) {
        // Setting uploaded here is what makes onDestroy announce the new topic to other screens.
        activity.uploaded = true;
        activity.initListeners();

        TopicAddActivity.showSuccessDialog(activity);

        if (shareToMoments) {
            TopicAddActivity.shareToWeChat(activity, response);
        } else {
            TopicAddActivity.finishDelayed(activity);
        }
    }
}
