/*
 * Handles the topic detail request. A successful response is parsed into a Topic, stored on the
 * activity and displayed. A failure toasts the message and closes the screen, since there is no
 * topic to show.
 */
package cn.cydador.cydador.activity.topic;

import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.Topic;
import cn.cydador.cydador.util.JsonParser;

final class TopicLoadListener implements HttpEntity.HttpListener {

    final FaceDetailActivity activity;

    TopicLoadListener(FaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.initListeners();
        activity.finish();
    }

    @Override
    public final void onSuccess(String response) {
        // activity.topic is assigned before showTopic, and other handlers such as
        // FaceDetailReceiver and ShareSelectListener read this field later.
        activity.topic = JsonParser.fromJson(response, Topic.class);
        FaceDetailActivity.showTopic(activity, activity.topic);

        activity.initListeners();
    }
}
