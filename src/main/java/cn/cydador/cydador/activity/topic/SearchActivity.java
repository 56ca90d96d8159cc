/*
 * Searches users by nickname and lists the matches in pages; tapping a row opens that user's
 * detail screen. The keyword field's editor listener is set in onCreate, and the static search
 * helper stores a non-empty keyword, hides the keyboard, calls initData and then refresh.
 * BaseListActivity then requests getRequestUrl with getRequestParams and reports back through the
 * four success and failure callbacks. emptyView is hidden at every refresh and shown again when a
 * refresh returns no users or fails.
 */
package cn.cydador.cydador.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.BaseListActivity;
import cn.cydador.cydador.activity.user.UserDetailActivity;
import cn.cydador.cydador.adapter.SearchAdapter;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseListActivity implements View.OnClickListener {

    private View backButton;
    private EditText keywordInput;
    private View emptyView;
    private SearchAdapter searchAdapter;

    String keyword;

    /**
     * Null or empty keywords are ignored, so no request goes out for a blank search. The stored
     * keyword stays in place for later load-more pages.
     */
    static void search(SearchActivity activity, String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            activity.keyword = keyword;
            activity.hideSoftInput();
            activity.initData();
            activity.refresh();
        }
    }

    @Override
    protected final void onRefreshSuccess(String responseString) {
        initListeners();
        List<User> users = JsonParser.fromJsonArray(responseString, User.class);
        searchAdapter.refresh(users);
        updateFooter(users.size());
        if (users.isEmpty())
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
    }

    @Override
    protected final void onRefreshFailure(String responseTip) {
        updateFooter(0);
        searchAdapter.refresh(null);
        initListeners();
        emptyView.setVisibility(View.VISIBLE);
        Log.w(tag, "搜索列表失败 responseTip=" + responseTip);
    }

    @Override
    protected final void onLoadMoreSuccess(String responseString) {
        List<User> users = JsonParser.fromJsonArray(responseString, User.class);
        searchAdapter.append(users);
        updateFooter(users.size());
        initListeners();
    }

    @Override
    protected final void onLoadMoreFailure(String responseTip) {
        Log.w(tag, "搜索列表失败 responseTip=" + responseTip);
    }

    @Override
    protected final String getRequestUrl() {
        return "https://www.sample-app.example/?m=api&c=user&a=search_nickname";
    }

    @Override
    protected final Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", BaseApplication.localUser.userId);
        params.put("auth_token", BaseApplication.localUser.authToken);
        params.put("page_num", pageIndex + "");
        // search sets keyword before calling refresh, and onCreate makes no request of its own.
        params.put("keywords_nickname", keyword);
        return params;
    }

    @Override
    protected final void refresh() {
        emptyView.setVisibility(View.GONE);
        super.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchCancel:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        className = "搜索";
        maxCount = 10;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        keywordInput = (EditText) findViewById(R.id.keywordInput);
        backButton = findViewById(R.id.searchCancel);
        emptyView = findViewById(R.id.emptyView);
        listView = (ListView) findViewById(R.id.searchList);
        searchAdapter = new SearchAdapter(this);
        setupListView(searchAdapter);
        // Sets the footer for an empty list before any search is made.
        updateFooter(0);

        backButton.setOnClickListener(this);
        keywordInput.setOnEditorActionListener(new SearchEditorListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= listView.getHeaderViewsCount()) {
            int index = position - listView.getHeaderViewsCount();
            if (index < searchAdapter.getCount()) {
                User user = searchAdapter.getItem(index);
                Intent intent = new Intent(this, UserDetailActivity.class);
                intent.putExtra("userId", user.userId);
                startActivity(intent);
            }
        }
    }
}
