/*
 * RecommendFragment variant for topics from followed users. It loads from its own API path, keeps
 * every returned topic instead of dropping ones already seen, and sets its own page label.
 */
package cn.cydador.cydador.activity.topic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.cydador.cydador.bean.Topic;

import java.util.List;

public class AttentionTopicFragment extends RecommendFragment {

    @Override
    protected final void removeSeenTopics(List<Topic> topics) {
        // do nothing
    }

    @Override
    protected final String getApiPath() {
        return "https://www.faceapp.example/?m=api&c=topic&a=index_attention";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // pageName is assigned only after super.onCreateView returns, so any read of it during the
        // parent's view creation still sees the inherited value.
        pageName = "首页关注";
        return view;
    }
}
