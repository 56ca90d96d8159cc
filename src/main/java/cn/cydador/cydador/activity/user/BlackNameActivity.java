/*
 * Shows a paged list of the users the local user has blocked. The hooks overridden from
 * BaseListActivity supply the URL and the page parameters, and receive the response text. They
 * either replace or append the rows in BlackNameAdapter and update the footer with the page size.
 * One click listener serves the back button and the rows' unblock buttons. removeFromBlacklist
 * posts a delete request whose result goes to BlackNameUnblockListener, and
 * removeFromChatBlacklist runs BlackNameRemoveThread. Tapping a row opens UserDetailActivity for
 * that user.
 */
package cn.cydador.cydador.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.BaseListActivity;
import cn.cydador.cydador.adapter.BlackNameAdapter;
import cn.cydador.cydador.bean.BlackName;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.api.HttpRequests;
import cn.cydador.cydador.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackNameActivity extends BaseListActivity {

    private View backButton;
    TextView unblockButton;
    BlackNameAdapter adapter;

    private View loadingView;
    private View emptyView;

    // 返回按钮和列表项共用的点击事件监听器
    private View.OnClickListener clickListener = new BlackNameClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate so they are already in place while the base
        // onCreate runs.
        className = "黑名单";
        maxCount = 10;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        backButton = findViewById(R.id.back_button);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.blacklist_title_text);
        listView = (ListView) findViewById(R.id.blacklist_list_view);
        loadingView = findViewById(R.id.loading_indicator);
        emptyView = findViewById(R.id.empty_view);
        adapter = new BlackNameAdapter(this, clickListener);
        setupListView(adapter);
        // refresh() uses loadingView and emptyView, so it must run after they are looked up;
        // calling it earlier would throw a NullPointerException.
        refresh();
        // Setting a listener, even a null one, marks an Android view clickable, so taps on the
        // loading overlay are consumed instead of reaching the list below.
        loadingView.setOnClickListener(null);
        backButton.setOnClickListener(clickListener);
    }

    // 将指定位置的用户移出黑名单
    static void removeFromBlacklist(BlackNameActivity activity, int position, TextView view) {
        // position is an adapter index, with no list-header offset.
        BlackName item = activity.adapter.getItem(position);
        HttpEntity entity = new HttpEntity();
        entity.who = activity;
        entity.params = new HashMap<String, String>();
        entity.params.put("user_id", BaseApplication.localUser.userId);
        // The URL carries {user_id} and {auth_token} placeholders next to this params map.
        entity.params.put("to_user_id", item.userId);
        // The listener keeps the row's button and the item, so it can act on them when the
        // response arrives.
        entity.httpListener = new BlackNameUnblockListener(activity, view, item);
        HttpRequests.send(activity, HttpEntity.Method.POST, entity,
                "https://www.app.example/?m=api&c=user_blocked&a=delete&user_id={user_id}&auth_token={auth_token}",
                null);
    }

    static void removeFromChatBlacklist(BlackNameActivity activity, String username) {
        // Runs on a separate thread, so it returns before the removal finishes.
        new BlackNameRemoveThread(activity, username).start();
    }

    @Override
    protected final String getRequestUrl() {
        return "https://www.app.example/?m=api&c=user_blocked&a=index";
    }

    @Override
    protected final Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", BaseApplication.localUser.userId);
        map.put("auth_token", BaseApplication.localUser.authToken);
        // pageIndex is maintained by BaseListActivity and selects which page the server returns.
        map.put("page_num", pageIndex + "");
        return map;
    }

    @Override
    protected final void onRefreshSuccess(String content) {
        // A successful refresh replaces all rows; the empty view is shown only when the first page
        // has no entries.
        List<BlackName> blacklist = JsonParser.fromJsonArray(content,
                BlackName.class);
        adapter.refresh(blacklist);
        updateFooter(blacklist.size());
        loadingView.setVisibility(View.GONE);
        if (blacklist.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onRefreshFailure(String content) {
        // A failed refresh shows the empty view and reports zero items to the footer.
        updateFooter(0);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void onLoadMoreSuccess(String content) {
        List<BlackName> blacklist = JsonParser.fromJsonArray(content,
                BlackName.class);
        // Later pages are appended rather than replacing the rows.
        adapter.append(blacklist);
        updateFooter(blacklist.size());
    }

    /**
     * A load-more failure changes nothing, so the footer and the rows stay as they were.
     */
    @Override
    protected final void onLoadMoreFailure(String content) {

    }

    /**
     * @Description: 刷新数据，并显示加载提示 
     */
    @Override
    protected final void refresh() {
        // Shows the loading indicator and hides the empty view before the base class reloads.
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        super.refresh();
    }

    // 点击黑名单条目，打开用户详情
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // 此处剔除头部显示的item
        if (position >= listView.getHeaderViewsCount()) {
            // Removes the header offset: with one header, list position 3 maps to data row 2. A
            // position past the adapter's count, such as the footer, is ignored.
            int dataPosition = position - listView.getHeaderViewsCount();
            if (dataPosition < adapter.getCount()) {
                final BlackName blackName = adapter.getItem(dataPosition);
                Intent intent = new Intent(this.getApplicationContext(), UserDetailActivity.class);
                intent.putExtra("userId", blackName.userId);
                startActivity(intent);
            }
        }
    }
}
