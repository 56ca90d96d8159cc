package cn.cydador.cydador.activity.topic;

import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity;

final class TopicAddListener implements HttpEntity.HttpListener {

    final TopicAddActivity activity;
    final boolean checked;

    TopicAddListener(TopicAddActivity activity, boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public final void onFailure(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

        activity.initListeners();
    }

    @Override
    public final void onSuccess(String response) {
        activity.uploaded = true;
        activity.initListeners();

        TopicAddActivity.showSuccessDialog(activity);

        if (checked) {
            TopicAddActivity.shareToWeChat(activity, response);
        } else {
            TopicAddActivity.finishDelayed(activity);
        }
    }
}
