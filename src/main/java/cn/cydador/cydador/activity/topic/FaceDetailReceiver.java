/*
 * Keeps an open topic detail screen in step with broadcasts sent from other screens. A like
 * broadcast forwards its topic id to the activity. A follow broadcast changes the attention state
 * only when it concerns this topic's author.
 */
package cn.cydador.cydador.activity.topic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class FaceDetailReceiver extends BroadcastReceiver {

    final FaceDetailActivity activity;

    FaceDetailReceiver(FaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "action.topic.love":
                String topicId = intent.getStringExtra("topicId");
                FaceDetailActivity.onTopicLiked(activity, topicId);

                break;
            case "action.topic.attended":
                String userId = intent.getStringExtra("userId");
                // The status defaults to 0 when the broadcast carries no "attention" extra.
                int status = intent.getIntExtra("attention", 0);
                // TextUtils.equals compares by content, and follow changes for any other user are
                // ignored here.
                if (TextUtils.equals(activity.topic.userId, userId)) {
                    FaceDetailActivity.updateAttentionRelation(activity, status);
                }

                break;
        }
    }
}
