/*
 * Dispatches taps on the controls inside a recommended-topic row by view id. A like runs a hide
 * animation, and TopicLikeCallback sends the request when it ends. A delete stores the position
 * and shows the fragment's confirm dialog. A follow tap sends a follow or unfollow and broadcasts
 * the new state. A comment tap opens the comment dialog, whose result reaches commentCallback.
 */
package cn.cydador.cydador.activity.topic;

import android.view.View;

import java.util.HashMap;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.api.TopicApi;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.Topic;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.util.CommentDialog;
import cn.cydador.cydador.util.ViewAnimator;
import cn.cydador.cydador.widget.AttentionButton;

final class TopicItemClickListener implements View.OnClickListener {
    final RecommendFragment ownerFragment;

    TopicItemClickListener(RecommendFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.help: { // 点赞
                // The request is put off until the animation ends; TopicLikeCallback then reads
                // the position from this same view.
                ViewAnimator.animateOut(ownerFragment.getActivity(), v, new TopicLikeCallback(this, v));
                break;
            }
            case R.id.left_bar:
            // Both ids lead to delete, and each view must carry its item position as an Integer
            // tag.
            case R.id.right_bar: { // 删除话题
                int position = (int) v.getTag();
                // Stored on the fragment because DeleteConfirmListener reads the position from
                // there when the dialog is confirmed.
                ownerFragment.selectedPosition = position;
                ownerFragment.deleteDialog.show();
                break;
            }
            case R.id.icon: { // 关注
                int position = (int) v.getTag();
                final Topic topic = ownerFragment.adapter.getItem(position);
                HttpEntity entity = new HttpEntity();
                entity.who = ownerFragment;
                entity.params = new HashMap<>();
                entity.params.put("user_id", BaseApplication.localUser.userId);
                entity.params.put("to_user_id", topic.userId);

                // A relation of 0 leads to a follow and any other value to an unfollow. The
                // broadcast carries the new state immediately, without waiting for the request.
                if (topic.attentionRelation == 0) {
                    TopicApi.followUser(ownerFragment.getActivity(), entity);
                    AppUtils.broadcastAttended(ownerFragment.getActivity(), topic.userId, AppUtils.toStateCode(AttentionButton.State.ATTENDED));
                } else {
                    TopicApi.unfollowUser(ownerFragment.getActivity(), entity);
                    AppUtils.broadcastAttended(ownerFragment.getActivity(), topic.userId, AppUtils.toStateCode(AttentionButton.State.UN_ATTEND));
                }

                break;
            }
            case R.id.top_divider:
            case R.id.bottom_divider: { // 点击评论
                int position = (int) v.getTag();
                final Topic topic = ownerFragment.adapter.getItem(position);
                // The position travels with the dialog so CommentResultCallback can find the topic
                // again when the comment comes back.
                CommentDialog.showCommentDialog(ownerFragment.getActivity(), ownerFragment.commentCallback, position);
                break;
            }
        }
    }
}
