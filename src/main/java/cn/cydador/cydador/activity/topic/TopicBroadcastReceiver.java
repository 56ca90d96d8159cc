/*
 * Keeps RankingFragment in step with app-wide broadcasts. A follow change updates matching items
 * in place, and a gender change reloads the list or defers the reload while the fragment is
 * hidden. A list-to-top request with position "2" resets the list to its first row. Actions
 * without a case here are ignored.
 */
package cn.cydador.cydador.activity.topic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TopicBroadcastReceiver extends BroadcastReceiver {
    final RankingFragment ownerFragment;

    TopicBroadcastReceiver(RankingFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // getAction may return null, and a switch on a null String throws NullPointerException, so
        // the method returns first.
        if (action == null) {
            return;
        }
        switch (action) {
            case "action.topic.attended": { // 关注
                String userId = intent.getStringExtra("userId");
                // Defaults to 0 when the extra is absent.
                int attention = intent.getIntExtra("attention", 0);
                ownerFragment.adapter.updateItemAttention(userId, attention);
                break;
            }
            case "action.gender.change": { // 性别改变
                // A missing extra sets gender to null, which getParams treats as no sex filter.
                ownerFragment.gender = intent.getStringExtra("genderVaLue");
                if (!ownerFragment.isHidden()) {
                    ownerFragment.refreshData();
                } else {
                    ownerFragment.needRefresh = true;
                }
                break;
            }
            case "action.listview.top.broadcast": { // 回到顶部
                String position = intent.getStringExtra("position");
                // Comparing from the constant side means a missing position extra simply fails the
                // check.
                if ("2".equals(position)) {
                    ownerFragment.adapter.notifyDataSetChanged();
                    ownerFragment.listView.setSelection(0); // 回到首行
                }
                break;
            }
        }
    }
}
