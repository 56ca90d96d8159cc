/*
 * Shows a paged list of shops a user has gone to or wants to go to, taken from the "userId" extra
 * or from the local user when that extra is empty. The title follows the same choice and uses
 * "userName" when it is given. Loading follows the BaseListActivity hooks: the URL and the page
 * parameters go out, and the parsed UserWent lists either replace or extend DetailWhereAdapter's
 * rows. Tapping a row opens PreferentialDetailActivity for that shop.
 */
package cn.cydador.cydador.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.BaseListActivity;
import cn.cydador.cydador.activity.preferential.PreferentialDetailActivity;
import cn.cydador.cydador.adapter.DetailWhereAdapter;
import cn.cydador.cydador.bean.UserWent;
import cn.cydador.cydador.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailWentActivity extends BaseListActivity {

    // 定义控件
    private View backButton;
    private View loadingView;
    private View emptyView;
    private TextView titleText;
    private DetailWhereAdapter adapter;

    /**
     * Used only by the back button.
     */
    private View.OnClickListener clickListener = new DetailWentFinishListener(this);

    private String userId;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        className = "去向";
        // Set before super.onCreate so the base onCreate already sees this screen's values.
        maxCount = 6;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_where);
        // Either extra may be missing, which gives null; the checks below treat null and empty
        // alike.
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        backButton = findViewById(R.id.back_button);
        titleText = (TextView) findViewById(R.id.title_text);
        listView = (ListView) findViewById(R.id.detailed_where_list_view);
        loadingView = findViewById(R.id.loading_indicator);
        emptyView = findViewById(R.id.empty_view);
        adapter = new DetailWhereAdapter(this);
        setupListView(adapter);
        loadingView.setOnClickListener(null);
        backButton.setOnClickListener(clickListener);
        // For example: no userId gives "我的去向"; a userId without a name gives "TA的去向"; the name X
        // gives "X的去向".
        if (TextUtils.isEmpty(userId)) {
            titleText.setText("我的去向");
        } else {
            if (TextUtils.isEmpty(userName)) {
                titleText.setText("TA的去向");
            } else {
                titleText.setText(userName + "的去向");
            }
        }
        // Runs last, after loadingView and emptyView are assigned, because refresh() touches them.
        refresh();
    }

    @Override
    protected final String getRequestUrl() {
        return "https://www.app.example/?m=api&c=shop_user_went&a=index";
    }

    @Override
    protected final Map<String, String> getRequestParams() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Uses the same empty-userId rule as the title, so the list always belongs to the user the
        // title names.
        if (TextUtils.isEmpty(userId)) {
            paramsMap.put("get_user_id", BaseApplication.localUser.userId);
        } else {
            paramsMap.put("get_user_id", userId);
        }
        // pageIndex comes from BaseListActivity and selects the requested page.
        paramsMap.put("page_num", pageIndex + "");
        return paramsMap;
    }

    @Override
    protected final void onRefreshSuccess(String content) {
        // A successful refresh replaces the rows; the empty view shows only when nothing came
        // back.
        List<UserWent> went = JsonParser.fromJsonArray(content,
                UserWent.class);
        adapter.refresh(went);
        updateFooter(went.size());
        loadingView.setVisibility(View.GONE);
        if (went.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onRefreshFailure(String content) {
        // On failure, the footer gets a count of zero and the empty view replaces the loading
        // indicator.
        updateFooter(0);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void onLoadMoreSuccess(String content) {
        List<UserWent> went = JsonParser.fromJsonArray(content,
                UserWent.class);
        // Each further page is appended, and its size is passed on to the footer.
        adapter.append(went);
        updateFooter(went.size());
    }

    /**
     * A load-more failure is ignored, and the current rows stay.
     */
    @Override
    protected final void onLoadMoreFailure(String content) {

    }

    @Override
    protected final void refresh() {
        // Shows loading and hides the empty view before the base class fetches.
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        super.refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (position >= listView.getHeaderViewsCount()) {
            // Converts the list position to a data index by subtracting the headers; positions at
            // or past the adapter's count, such as the footer, are skipped.
            int dataPosition = position - listView.getHeaderViewsCount();
            if (dataPosition < adapter.getCount()) {
                final UserWent userWent = adapter.getItem(dataPosition);
                Intent intent = new Intent(this.getApplicationContext(), PreferentialDetailActivity.class);
                intent.putExtra("shopId", userWent.shopId);
                // isWant is added only when the content text is exactly "想去"; otherwise the detail
                // screen gets no such extra.
                if (TextUtils.equals(userWent.content, "想去")) {
                    intent.putExtra("isWant", 1 );
                }
                startActivity(intent);
            }
        }
    }
}
