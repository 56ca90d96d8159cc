/*
 * Applies a filter confirmed in the ranking filter dialog. The RankParam in message.obj sets
 * RankingFragment's tip text, ranking type and gender. The gender is saved as the genderRank
 * preference, which onCreateView reads on the next start, and the list is then reloaded.
 */
package cn.cydador.cydador.activity.topic;

import android.os.Handler;
import android.os.Message;

import cn.cydador.cydador.bean.RankParam;
import cn.cydador.cydador.util.PreferenceUtil;

final class RankFilterResultCallback implements Handler.Callback {

    final RankFilterClickListener filterClickListener;

    RankFilterResultCallback(RankFilterClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    @Override
    public final boolean handleMessage(Message message) {
        RankParam rankParam = (RankParam) message.obj;
        String rankTip = rankParam.toString();
        filterClickListener.ownerFragment.tipView.setText(rankTip);
        filterClickListener.ownerFragment.rankingType = rankParam.getRankingType();
        filterClickListener.ownerFragment.gender = rankParam.getGender();
        PreferenceUtil.putPreference(
            filterClickListener.ownerFragment.getActivity(),
            "genderRank",
            filterClickListener.ownerFragment.gender
        );
        filterClickListener.ownerFragment.refreshData();

        // rankParam is replaced after refreshData, but getParams reads the rankingType and gender
        // fields, which are already updated, so the request uses the new filter. The next dialog
        // also opens with these values.
        filterClickListener.ownerFragment.rankParam = rankParam;

        return false;
    }
}
