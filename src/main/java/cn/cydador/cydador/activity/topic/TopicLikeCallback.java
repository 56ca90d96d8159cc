/*
 * Sends the like for a recommended topic once the like button's hide animation ends. It reads the
 * item position from the animated view's tag and builds the like request for that topic. It then
 * calls AppUtils.praiseTopic with the topic id.
 */
package cn.cydador.cydador.activity.topic;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.api.TopicApi;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.Topic;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.util.OnHideAnimationEndListener;

final class TopicLikeCallback implements OnHideAnimationEndListener {
    final TopicItemClickListener parentListener;
    final View view;

    TopicLikeCallback(TopicItemClickListener parentListener, View view) {
        this.parentListener = parentListener;
        this.view = view;
    }

    @Override
    public final void onHidden() {
        // The tag is read when the animation ends, not at tap time, so it uses whatever position
        // the view holds then.
        int position = (int) view.getTag();
        RecommendFragment fragment = parentListener.ownerFragment;
        final Topic topic = fragment.adapter.getItem(position);
        HttpEntity entity = new HttpEntity();
        entity.who = fragment;
        entity.params = new HashMap<>();
        entity.params.put("user_id", BaseApplication.localUser.userId);
        entity.params.put("topic_id", topic.id);
        // The IM_upload and IM_user_id fields are added only when the topic belongs to someone
        // else; liking one's own topic sends just the user and topic ids. TextUtils.equals treats
        // two nulls as equal.
        if (!TextUtils.equals(BaseApplication.localUser.userId, topic.userId)) {
            entity.params.put("IM_upload", topic.upFile);
            entity.params.put("IM_user_id", topic.userId);
        }
        TopicApi.likeTopic(fragment.getActivity(), entity);
        AppUtils.praiseTopic(fragment.getActivity(), topic.id);
    }
}
