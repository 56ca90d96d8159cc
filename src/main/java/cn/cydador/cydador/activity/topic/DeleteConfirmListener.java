/*
 * Runs when the user confirms RecommendFragment's delete dialog. It looks up the topic at the
 * fragment's selectedPosition and sends a delete request with the local user's credentials and the
 * fragment's current filter. It then broadcasts the topic id so registered screens can drop that
 * topic.
 */
package cn.cydador.cydador.activity.topic;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.api.TopicApi;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.Topic;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final RecommendFragment ownerFragment;

    DeleteConfirmListener(RecommendFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // selectedPosition must already be set by TopicItemClickListener before the dialog is
        // shown; otherwise the topic at an earlier or default index is used.
        Topic topic = ownerFragment.adapter.getItem(ownerFragment.selectedPosition);
        HttpEntity entity = new HttpEntity();
        entity.who = ownerFragment;
        entity.params = new HashMap<>();
        entity.params.put("user_id", BaseApplication.localUser.userId);
        entity.params.put("topic_id", topic.id);
        entity.params.put("auth_token", BaseApplication.localUser.authToken);

        // At most one filter is sent. A specific user id takes priority, and gender is sent only
        // when no user id is set.
        if (!TextUtils.isEmpty(ownerFragment.userId)) {
            entity.params.put("get_user_id", ownerFragment.userId);
        } else if (!TextUtils.isEmpty(ownerFragment.gender)) {
            entity.params.put("sex", ownerFragment.gender);
        }

        TopicApi.deleteTopic(ownerFragment.getActivity(), entity);
        String topicId = topic.id;
        // No listener or result is checked here, so the delete broadcast goes out whatever the
        // outcome of the request.
        Intent intent = new Intent("action.topic.delete");
        intent.putExtra("topicId", topicId);
        ownerFragment.getActivity().sendBroadcast(intent);
    }
}
