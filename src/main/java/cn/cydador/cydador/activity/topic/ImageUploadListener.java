/*
 * Handles the first of the two publish requests. A successful upload stores the response as
 * uploadedFile and then calls submitTopic. A failure toasts the message and calls initListeners.
 */
package cn.cydador.cydador.activity.topic;

import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity;

final class ImageUploadListener implements HttpEntity.HttpListener {

    final TopicAddActivity activity;

    ImageUploadListener(TopicAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

        activity.initListeners();
    }

    @Override
    public final void onSuccess(String response) {
        activity.uploadedFile = response;

        TopicAddActivity.submitTopic(activity);
    }
}
