/*
 * Follows or unfollows the author of a ranking-list topic when its follow control is tapped. The
 * item position comes from the view's tag, and the request goes through TopicApi with an
 * EmptyHttpListener. An attention broadcast is sent at once so lists that listen for it update the
 * follow state.
 */
package cn.cydador.cydador.activity.topic;

import android.view.View;

import java.util.HashMap;

import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.api.TopicApi;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.Topic;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.widget.AttentionButton;

final class RankingItemClickListener implements View.OnClickListener {
    final RankingFragment ownerFragment;

    RankingItemClickListener(RankingFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    @Override
    public final void onClick(View v) {
        // Unboxing the tag requires an Integer; a null or other tag type throws here.
        int position = (int) v.getTag();
        final Topic topic = ownerFragment.adapter.getItem(position);

        HttpEntity entity = new HttpEntity();
        entity.who = ownerFragment;
        entity.params = new HashMap<>();
        entity.params.put("user_id", BaseApplication.localUser.userId);
        entity.params.put("to_user_id", topic.userId);
        entity.httpListener = new EmptyHttpListener(ownerFragment);

        // A relation of 0 leads to a follow and any other value to an unfollow. The broadcast
        // carries the target state, not the current one.
        if (topic.attentionRelation == 0) {
            TopicApi.followUser(ownerFragment.getActivity(), entity);
            AppUtils.broadcastAttended(ownerFragment.getActivity(), topic.userId, AppUtils.toStateCode(AttentionButton.State.ATTENDED));
        } else {
            TopicApi.unfollowUser(ownerFragment.getActivity(), entity);
            AppUtils.broadcastAttended(ownerFragment.getActivity(), topic.userId, AppUtils.toStateCode(AttentionButton.State.UN_ATTEND));
        }
    }
}
