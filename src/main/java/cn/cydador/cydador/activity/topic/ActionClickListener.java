/*
 * Sends clicks on the topic detail screen to FaceDetailActivity by view id. The attention button
 * toggles following, the badge image hides with an animation whose end callback likes the topic,
 * and a comment's delete control opens the confirm dialog.
 */
package cn.cydador.cydador.activity.topic;

import android.view.View;

import cn.cydador.cydador.R;
import cn.cydador.cydador.util.ViewAnimator;

final class ActionClickListener implements View.OnClickListener {

    final FaceDetailActivity activity;

    ActionClickListener(FaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.attentionButton:
                FaceDetailActivity.toggleAttention(activity);

                break;
            case R.id.badgeImage:
                ViewAnimator.animateOut(activity, v, new DetailLikeCallback(this));

                break;
            case R.id.detail_comment_delete:
                // The tag must hold the comment's list position as an Integer;
                // CommentDeleteConfirmListener reads this value when the dialog is confirmed.
                activity.lastClickedPosition = (int) v.getTag();
                activity.deleteCommentDialog.show();

                break;
        }
    }
}
