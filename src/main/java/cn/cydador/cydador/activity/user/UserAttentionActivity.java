/*
 * Shows a paged list of users tied to a user or to a topic, with the list kind chosen by the
 * intent's type extra. getRequestUrl and getRequestParams supply each page request, and the
 * refresh and load-more callbacks parse the reply into AttentionFansAdapter and switch the loading
 * and empty views. Row and back clicks go through UserAttentionClickListener, which can reach
 * toggleAttention. A receiver for action.topic.attended is registered at the end of onCreate and
 * unregistered in onDestroy.
 */
package cn.cydador.cydador.activity.user;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.BaseListActivity;
import cn.cydador.cydador.adapter.AttentionFansAdapter;
import cn.cydador.cydador.api.TopicApi;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.UserAttention;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.util.JsonParser;
import cn.cydador.cydador.widget.AttentionButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserAttentionActivity extends BaseListActivity {
    private View backButton, loadingView, emptyView;
    private TextView titleView;
    private UserAttentionReceiver receiver;
    private String userId, topicId;
    private int listType;
    private String url;
    AttentionFansAdapter adapter;
    private String userName;

    private View.OnClickListener clickListener = new UserAttentionClickListener(this);

    // Follows or unfollows the user at the given position and broadcasts the new state
    static void toggleAttention(UserAttentionActivity who, int position) {
        // The row's current attentionRelation picks the action: 0 sends followUser and broadcasts
        // ATTENDED, any other value sends unfollowUser and broadcasts UN_ATTEND.
        UserAttention item = who.adapter.getItem(position);
        HttpEntity param = new HttpEntity();
        param.who = who;
        param.params = new HashMap<>();
        param.params.put("user_id", BaseApplication.localUser.userId);
        param.params.put("to_user_id", item.userId);
        if (item.attentionRelation == 0) {
            TopicApi.followUser(who, param);
            // param carries no httpListener here, and the state broadcast goes out straight after
            // the request call.
            AppUtils.broadcastAttended(who, item.userId,
                    AppUtils.toStateCode(AttentionButton.State.ATTENDED));
        } else {
            TopicApi.unfollowUser(who, param);
            AppUtils.broadcastAttended(who, item.userId,
                    AppUtils.toStateCode(AttentionButton.State.UN_ATTEND));
        }
    }

    @Override
    protected final void onRefreshSuccess(String data) {
        // Refresh replaces the adapter's rows while load-more appends them; both pass the number
        // of rows in the page to updateFooter.
        List<UserAttention> list = JsonParser.fromJsonArray(data, UserAttention.class);
        adapter.refresh(list);

        updateFooter(list.size());

        loadingView.setVisibility(View.GONE);
        // An empty first page shows the empty view, a non-empty one hides it; the loading view is
        // hidden either way.
        if (list.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onRefreshFailure(String reason) {
        // A failed refresh reports zero rows and shows the empty view, the same as an empty
        // result.
        updateFooter(0);

        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        Log.i(tag, "onRefreshFailure");
    }

    @Override
    protected final void onLoadMoreSuccess(String data) {
        List<UserAttention> list = JsonParser.fromJsonArray(data, UserAttention.class);
        adapter.append(list);

        updateFooter(list.size());
    }

    @Override
    protected final void onLoadMoreFailure(String reason) {
        // A failed next page only logs; rows already shown stay.
        Log.i(tag, "onLoadMoreFailure");
    }

    @Override
    protected final String getRequestUrl() {
        return url;
    }

    @Override
    protected final Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        // pageIndex from the parent class is turned into a string by concatenation.
        params.put("page_num", "" + pageIndex);

        // Topic lists send only topic_id and the page; user lists send the local user's id and
        // token plus get_user_id, which falls back to the local user when no userId extra was
        // passed.
        if (listType == 3) {
            params.put("topic_id", topicId);
        } else {
            params.put("user_id", BaseApplication.localUser.userId);
            params.put("auth_token", BaseApplication.localUser.authToken);
            if (TextUtils.isEmpty(userId)) {
                params.put("get_user_id", BaseApplication.localUser.userId);
            } else {
                params.put("get_user_id", userId);
            }
        }

        return params;
    }

    @Override
    protected final void refresh() {
        // The loading view is shown and the empty view hidden before the parent refresh runs, so
        // an earlier empty state does not stay visible during the reload.
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        super.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the page size is in place when the parent's onCreate runs.
        maxCount = 9;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_attention);

        // Defaults to 1, the followed-users list, when no type extra is given.
        listType = getIntent().getIntExtra("type", 1);
        userId = getIntent().getStringExtra("userId");
        topicId = getIntent().getStringExtra("topicId");
        userName = getIntent().getStringExtra("userName");
        backButton = findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.active_text);
        listView = (ListView) findViewById(R.id.pull_ptl_layout);
        loadingView = findViewById(R.id.loading_view);
        emptyView = findViewById(R.id.empty_view);
        adapter = new AttentionFansAdapter(this, clickListener);

        setupListView(adapter);

        loadingView.setOnClickListener(null);
        backButton.setOnClickListener(clickListener);

        // type 1: followed users, 2: fans, otherwise: sources of a topic's coins
        String title = "";
        // The first two branches only build a suffix; the owner prefix is added below.
        if (listType == 1) {
            title += "的关注";
            url = "https://api.facepoint.example/?m=api&c=user&a=attention";
            className = "关注列表";
        } else if (listType == 2) {
            title += "的粉丝";
            url = "https://api.facepoint.example/?m=api&c=user&a=fans";
            className = "粉丝列表";
        } else {
            title = "颜币来源";
            url = "https://api.facepoint.example/?m=api&c=topic_like&a=index";
            className = "颜币来源";
        }

        // Example: type 2 with no userId, or with the local user's id, gives 我 plus the fans
        // suffix; another user's id with a userName gives that name plus the suffix, and without a
        // name TA is used.
        if (listType != 3) {
            if (TextUtils.isEmpty(userId) || TextUtils.equals(BaseApplication.localUser.userId, userId)) {
                title = "我" + title;
            } else {
                if (!TextUtils.isEmpty(userName)) {
                    title = userName + title;
                } else {
                    title = "TA" + title;
                }
            }
        }

        titleView.setText(title);
        refresh();
        // Registered after the first refresh has been requested; onDestroy unregisters it.
        receiver = new UserAttentionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.topic.attended");
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch ignores it so super.onDestroy still runs.
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
