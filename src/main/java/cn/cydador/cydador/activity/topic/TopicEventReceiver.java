/*
 * Keeps a RecommendFragment's list in step with broadcasts from across the app. Gender changes,
 * added topics and detail changes reload the data. Follow, like and delete broadcasts patch single
 * items in the adapter. A list-top broadcast scrolls back to the first row.
 */
package cn.cydador.cydador.activity.topic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TopicEventReceiver extends BroadcastReceiver {

    final RecommendFragment fragment;

    TopicEventReceiver(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "action.gender.change":// broadcast for change gender
                // 加载不同的性别数据源
                fragment.gender = intent.getStringExtra("genderVaLue");

                // A hidden fragment only sets needRefresh, so no reload runs while it is not
                // visible; the flag marks that one is still owed.
                if (!fragment.isHidden()) {
                    fragment.refreshData();
                } else {
                    fragment.needRefresh = true;
                }

                break;
            case "action.topic.add":// broadcast for topic add
            // Both the added-topic and detail-changed actions fall through to the same
            // refresh-or-defer step as a gender change.
            case "action.topic.detail.change":
                if (!fragment.isHidden()) {
                    fragment.refreshData();
                } else {
                    fragment.needRefresh = true;
                }

                break;
            case "action.topic.attended":
                String userId = intent.getStringExtra("userId");
                int status = intent.getIntExtra("attention", 0);
                fragment.adapter.updateItemAttention(userId, status);

                break;
            case "action.listview.top.broadcast":
                String position = intent.getStringExtra("position");
                // The position is compared as a string: "0" or "1" scrolls to the top, while any
                // other value, such as "2", does nothing.
                boolean top = position.equals("0");
                top |= position.equals("1");
                if (top) {
                    // The rows are redrawn first, then the list jumps to its first row.
                    fragment.adapter.notifyDataSetChanged();
                    fragment.listView.setSelection(0);
                }
                break;
            case "action.topic.love":
                String topicId = intent.getStringExtra("topicId");
                fragment.adapter.updateItemLove(topicId);
                break;
            case "action.topic.delete":
                String deleteId = intent.getStringExtra("topicId");
                fragment.adapter.delete(deleteId);
                break;
        }
    }
}
