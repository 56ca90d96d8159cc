/*
 * Shows the recommended topic feed, optionally limited by gender and by a userId argument.
 * BaseListFragment drives paging and calls getParams and the refresh and load-more handlers here.
 * Each page passes through seenTopicIds so that a topic already listed is not shown twice. Row
 * taps open FaceDetailActivity, while controls inside a row go to TopicItemClickListener, which
 * uses the deleteDialog, selectedPosition and commentCallback held here. TopicEventReceiver is
 * registered in onViewCreated and unregistered in onDestroyView.
 */
package cn.cydador.cydador.activity.topic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.BaseListFragment;
import cn.cydador.cydador.activity.home.TopicTabFragment;
import cn.cydador.cydador.adapter.RecommendAdapter;
import cn.cydador.cydador.bean.Topic;
import cn.cydador.cydador.util.JsonParser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecommendFragment extends BaseListFragment {

    @SuppressWarnings("FieldCanBeLocal")
    private View loadingView;

    @SuppressWarnings("FieldCanBeLocal")
    private View emptyView;

    /**
     * Package-visible so the listeners and callbacks in this package can read items by position.
     */
    RecommendAdapter adapter;
    /**
     * Built once in onViewCreated; its delete button runs DeleteConfirmListener.
     */
    Dialog deleteDialog;

    String gender;

    /**
     * 指定用户Id
     */
    String userId;
    private TopicEventReceiver receiver;
    private View.OnClickListener itemClickListener = new TopicItemClickListener(this);

    /**
     * 待删除话题的位置
     */
    int selectedPosition;
    /**
     * Receives the comment dialog result for the position that TopicItemClickListener passed to
     * CommentDialog.
     */
    Handler.Callback commentCallback = new CommentResultCallback(this);
    /**
     * Set when the list should reload while the page is not visible; setUserVisibleHint clears it
     * and reloads.
     */
    boolean needRefresh;

    /**
     * 话题去重
     */
    private Set<String> seenTopicIds = new HashSet<>();

    @Override
    protected String getApiPath() {
        return "https://www.api-host.example/?m=api&c=topic&a=index";
    }

    @Override
    protected final void loadData() {
        // Cleared before the base load; otherwise topics from the previous load would be dropped
        // as duplicates.
        seenTopicIds.clear();
        super.loadData();
    }

    @Override
    protected final void onRefreshSuccess(String jsonArrayResult) {
        List<Topic> list = JsonParser.fromJsonArray(jsonArrayResult, Topic.class);
        // Duplicates are removed before display, so both the adapter and updateFooterState see the
        // deduplicated count.
        removeSeenTopics(list);

        adapter = new RecommendAdapter(getActivity(), itemClickListener);
        listView.setAdapter(adapter);
        adapter.refresh(list);
        updateFooterState(list.size());

        loadingView.setVisibility(View.GONE);
        if (list.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 从话题列表中移除重复的话题
     *
     * @param list 话题列表
     */
    protected void removeSeenTopics(List<Topic> list) {
        // The iterator's remove drops items during the loop without
        // ConcurrentModificationException. The list is changed in place and must support remove.
        // Example: with seen {a}, the list [a, b, b] becomes [b], and seen becomes {a, b} because
        // the second b is already recorded when it is reached.
        Iterator<Topic> it = list.iterator();
        while (it.hasNext()) {
            Topic topic = it.next();
            if (seenTopicIds.contains(topic.id)) {
                it.remove();
            } else {
                seenTopicIds.add(topic.id);
            }
        }
    }

    @Override
    protected final void onRefreshFailure(String httpResponseTip) {
        updateFooterState(0);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        Log.w(tag, "获取推荐列表失败 responseTip=" + httpResponseTip);
    }

    @Override
    protected final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", BaseApplication.localUser.userId);
        params.put("auth_token", BaseApplication.localUser.authToken);

        params.put("page_num", "" + page);
        // Both filters are optional and independent; either or both may be sent, and empty values
        // are left out.
        if (!TextUtils.isEmpty(userId)) {
            params.put("get_user_id", userId);
        }
        if (!TextUtils.isEmpty(gender)) {
            params.put("sex", gender);
        }
        return params;
    }

    @Override
    protected final void onLoadMoreSuccess(String jsonArrayResult) {
        List<Topic> list = JsonParser.fromJsonArray(jsonArrayResult, Topic.class);
        removeSeenTopics(list);

        adapter.append(list);
        updateFooterState(list.size());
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
        Log.w(tag, "获取推荐列表失败 responseTip=" + httpResponseTip);
    }

    public final void scrollToTop() {
        // Animated scroll back to the first row.
        listView.smoothScrollToPosition(0);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "首页推荐";
        totalCount = 2;
        View rootView = inflater.inflate(R.layout.fragment_recommend, null);
        listView = (ListView) rootView.findViewById(R.id.recommend_list);
        loadingView = rootView.findViewById(R.id.loading_container);
        emptyView = rootView.findViewById(R.id.empty_container);
        // A null listener still makes the view clickable, so the loading placeholder takes taps
        // instead of letting them reach views behind it.
        loadingView.setOnClickListener(null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver was never
            // registered; the exception is ignored so view teardown still completes.
            getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
            // Ignore
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The ListView position counts header rows, so headers are skipped and the rest are
        // shifted to an adapter index. The second check skips rows past the adapter, such as a
        // footer. Example: with one header, position 3 maps to adapter item 2.
        if (position >= listView.getHeaderViewsCount()) {
            int index = position - listView.getHeaderViewsCount();
            if (index < adapter.getCount()) {
                Topic topic = adapter.getItem(index);
                Intent intent = new Intent(getActivity(), FaceDetailActivity.class);
                intent.putExtra("topicId", topic.id);
                intent.putExtra("isLike", topic.isLike);
                intent.putExtra("attention", topic.attentionRelation);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built once and reused; TopicItemClickListener sets selectedPosition before each show so
        // DeleteConfirmListener acts on the right topic.
        deleteDialog = new AlertDialog.Builder(getActivity())
            .setTitle(R.string.delete)
            .setMessage("是否删除此话题？")
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.delete, new DeleteConfirmListener(this)).create();

        // userId is read before the first refreshData so getParams can limit the feed to that
        // user.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("userId");
        }

        adapter = new RecommendAdapter(getActivity(), itemClickListener);
        setupListView(adapter);

        // gender must be set before refreshData sends the first request.
        gender = TopicTabFragment.genderValue;
        refreshData();

        IntentFilter filter = new IntentFilter();
        filter.addAction("action.gender.change"); // 性别改变
        filter.addAction("action.topic.add"); // 新话题发布
        filter.addAction("action.topic.attended"); // 话题关注
        filter.addAction("action.topic.love"); // 话题点赞
        filter.addAction("action.topic.detail.change"); // 话题详情改变
        filter.addAction("action.listview.top.broadcast"); // 列表置顶
        filter.addAction("action.topic.delete"); // 话题删除
        receiver = new TopicEventReceiver(this);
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
        // Reloads once after a deferred change, and only when the page becomes visible.
        if (isVisibleToUser && needRefresh) {
            needRefresh = false;
            refreshData();
        }
    }
}
