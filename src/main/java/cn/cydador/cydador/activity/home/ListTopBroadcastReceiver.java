/*
 * Scrolls the page that the topic tab pager is currently showing back to its top when the list-top
 * broadcast arrives. It reads the pager's current index, looks up the cached page fragment under
 * that index, and casts it to the fragment type expected at that position.
 */
package cn.cydador.cydador.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.cydador.cydador.activity.topic.AttentionTopicFragment;
import cn.cydador.cydador.activity.topic.RankingFragment;
import cn.cydador.cydador.activity.topic.RecommendFragment;

final class ListTopBroadcastReceiver extends BroadcastReceiver {

    final TopicTabFragment homeFragment;

    ListTopBroadcastReceiver(TopicTabFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored; a switch on a String needs the action to be non-null.
        switch (intent.getAction()) {
            case "action.notice.child.listview.top.broadcast":
                int page = homeFragment.viewPager.getCurrentItem();
                // The adapter keys its fragments by the page index as text, so page 1 is looked up
                // as "1".
                Fragment fragment = homeFragment.pagerAdapter.fragments.get("" + page);
                // Each index must hold the matching type or the cast fails: 0 is the recommend
                // page, 1 the attention page and 2 the ranking page, which smooth-scrolls its list
                // view to position 0 directly.
                switch (page) {
                    case 0:
                        RecommendFragment recommendPage = (RecommendFragment) fragment;
                        recommendPage.scrollToTop();
                        break;
                    case 1:
                        AttentionTopicFragment attentionPage = (AttentionTopicFragment) fragment;
                        attentionPage.scrollToTop();
                        break;
                    case 2:
                        RankingFragment rankingPage = (RankingFragment) fragment;
                        rankingPage.listView.smoothScrollToPosition(0);
                        break;
                }
                break;
        }
    }
}
