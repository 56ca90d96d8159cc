/*
 * Shows a ranked list of topics filtered by city, gender and ranking type. BaseListFragment drives
 * paging and calls getParams and the refresh and load-more handlers here. Each refresh attaches a
 * new RankingAdapter, and load-more appends to it. The filter lives in rankParam, with gender and
 * rankingType copied out for requests, and it is changed through RankFilterClickListener and
 * RankFilterResultCallback. TopicBroadcastReceiver keeps items in step with broadcasts while the
 * view exists.
 */
package cn.cydador.cydador.activity.topic;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.BaseListFragment;
import cn.cydador.cydador.activity.home.TopicTabFragment;
import cn.cydador.cydador.adapter.RankingAdapter;
import cn.cydador.cydador.bean.RankParam;
import cn.cydador.cydador.bean.RankingType;
import cn.cydador.cydador.bean.Topic;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.JsonParser;
import cn.cydador.cydador.util.PreferenceUtil;
import cn.cydador.cydador.util.location.LocationHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingFragment extends BaseListFragment {
    private View loadingView;
    private View emptyView;

    /**
     * Package-visible so the receiver and listeners in this package can read items by position.
     */
    RankingAdapter adapter;
    RankParam rankParam = new RankParam();

    /**
     * Request values copied from rankParam; getParams sends them as sex and order_type.
     */
    String gender;
    RankingType rankingType;

    private TopicBroadcastReceiver receiver;
    private View.OnClickListener itemClickListener = new RankingItemClickListener(this);
    /**
     * Set by TopicBroadcastReceiver when a gender change arrives while the fragment is hidden;
     * setUserVisibleHint uses it to reload once.
     */
    boolean needRefresh;

    TextView tipView;
    private View filterButton;

    @Override
    protected final String getApiPath() {
        return "https://www.api-host.example/?m=api&c=topic&a=index_rank";
    }

    @Override
    protected final void onRefreshSuccess(String jsonArrayResult) {
        List<Topic> list = JsonParser.fromJsonArray(jsonArrayResult, Topic.class);
        // Each refresh creates and attaches a new adapter rather than reusing the one from
        // onViewCreated.
        adapter = new RankingAdapter(getActivity(), itemClickListener);
        listView.setAdapter(adapter);
        adapter.refresh(list);
        updateFooterState(0);

        loadingView.setVisibility(View.GONE);
        // An empty server page shows the same empty view that a failed refresh shows.
        if (list.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onRefreshFailure(String httpResponseTip) {
        updateFooterState(0);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        Log.w(tag, "获取排行列表失败 responseTip=" + httpResponseTip);
    }

    @Override
    protected final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", BaseApplication.localUser.userId);
        params.put("auth_token", BaseApplication.localUser.authToken);

        // Falls back to a fixed default city when location has not supplied one, so the city
        // parameter is always present.
        if (TextUtils.isEmpty(LocationHelper.userLocation.city)) {
            params.put("city", "广州市");
        } else {
            params.put("city", LocationHelper.userLocation.city);
        }

        params.put("page_num", "" + page);
        // sex is left out entirely when gender is null or empty.
        if (!TextUtils.isEmpty(gender)) {
            params.put("sex", gender);
        }
        // rankingType must be set before any request; onCreateView assigns it before the first
        // refreshData, and a null value here would throw NullPointerException.
        params.put("order_type", rankingType.value);
        return params;
    }

    @Override
    protected final void onLoadMoreSuccess(String jsonArrayResult) {
        List<Topic> list = JsonParser.fromJsonArray(jsonArrayResult, Topic.class);
        adapter.append(list);
        updateFooterState(0);
    }

    @Override
    protected final void refreshData() {
        // Shows the loader and hides the empty view before BaseListFragment starts the request;
        // both refresh callbacks hide the loader again.
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        super.refreshData();
    }

    @Override
    protected final void onLoadMoreFailure(String httpResponseTip) {
        Log.w(tag, "获取排行列表失败 responseTip=" + httpResponseTip);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "首页排行";
        totalCount = 2;
        View rootView = inflater.inflate(R.layout.fragment_rank, null);
        listView = (ListView) rootView.findViewById(R.id.rank_list);
        tipView = (TextView) rootView.findViewById(R.id.rank_tip);
        filterButton = rootView.findViewById(R.id.filter_icon);
        loadingView = rootView.findViewById(R.id.loading_container);
        emptyView = rootView.findViewById(R.id.empty_container);

        rankingType = rankParam.getRankingType();
        // A saved genderRank preference wins over the profile. The stored value "1" selects the
        // male list, and any other non-empty value selects the female list. Without a saved value
        // the list defaults to the opposite sex of the local user, so a male user gets the female
        // list.
        String genderRank = (String) PreferenceUtil.getPreference(getActivity(), "genderRank", "");
        if (!TextUtils.isEmpty(genderRank)) { // 存在本地缓存性别值
            if (!genderRank.equals("1")) {
                rankParam.setSex("女榜");
            } else {
                rankParam.setSex("男榜");
            }
        } else {
            if (BaseApplication.localUser.sex == User.MALE) {
                rankParam.setSex("女榜");
            } else {
                rankParam.setSex("男榜");
            }
        }
        // gender is taken from the sex label set above before the first request; rankingType was
        // assigned earlier for the same reason.
        gender = rankParam.getGender();
        refreshData();
        // Setting even a null listener makes the view clickable, so the loading placeholder takes
        // taps instead of letting them reach views behind it.
        loadingView.setOnClickListener(null);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // unregisterReceiver throws IllegalArgumentException if the receiver was never registered;
        // the exception is ignored so view teardown still completes.
        try {
            getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
            // Ignore
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list gets an initial adapter here; onRefreshSuccess later replaces it with a new
        // one.
        adapter = new RankingAdapter(getActivity(), itemClickListener);
        setupListView(adapter);
        // This overwrites the gender that onCreateView took from rankParam, so later requests use
        // TopicTabFragment's shared value.
        gender = TopicTabFragment.genderValue;
        tipView.setText(rankParam.toString());

        filterButton.setOnClickListener(new RankFilterClickListener(this));

        IntentFilter filter = new IntentFilter();
        filter.addAction("action.topic.attended"); // 话题关注
        filter.addAction("action.topic.love"); // 话题点赞
        filter.addAction("action.listview.top.broadcast"); // 列表置顶
        receiver = new TopicBroadcastReceiver(this);
        // Android 13 added the exported flag; RECEIVER_NOT_EXPORTED limits this receiver to
        // broadcasts from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads once after a deferred gender change, and only when the page becomes visible.
        if (isVisibleToUser && needRefresh) {
            needRefresh = false;
            refreshData();
        }
    }
}
