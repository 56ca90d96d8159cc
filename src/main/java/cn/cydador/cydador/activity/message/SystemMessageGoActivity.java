/*
 * Shows a paged list of places that followed users went, built on BaseListActivity hooks.
 * getRequestUrl and getRequestParams describe the request, with the user id and current page
 * index. Refresh results replace the adapter contents, load-more results append to them, and each
 * success passes the received item count to updateFooter. Tapping an item row opens the shop
 * detail for that row's shopId.
 */
package cn.cydador.cydador.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.BaseListActivity;
import cn.cydador.cydador.activity.preferential.PreferentialDetailActivity;
import cn.cydador.cydador.adapter.SystemMessageGoAdapter;
import cn.cydador.cydador.bean.UserWent;
import cn.cydador.cydador.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMessageGoActivity extends BaseListActivity implements View.OnClickListener {

    private View backButton;

    private SystemMessageGoAdapter adapter;

    @Override
    protected final void onRefreshSuccess(String responseTip) {
        // refresh replaces any earlier rows, so after a refresh the list holds only this
        // response's items.
        List<UserWent> items = JsonParser.fromJsonArray(responseTip, UserWent.class);
        adapter.refresh(items);

        // The number of items received goes to updateFooter; maxCount is set to 10 in onCreate.
        updateFooter(items.size());
    }

    @Override
    protected final void onRefreshFailure(String responseTip) {
        // A failed refresh passes 0 to the footer without appending anything.
        updateFooter(0);
    }

    @Override
    protected final void onLoadMoreSuccess(String responseTip) {
        List<UserWent> items = JsonParser.fromJsonArray(responseTip, UserWent.class);
        adapter.append(items);
        updateFooter(items.size());
    }

    @Override
    protected final void onLoadMoreFailure(String responseTip) {
        // A failed page load is only logged: the footer is not updated and the loaded rows stay.
        Log.w(tag, "获取关注的人-去向列表失败 responseTip=" + responseTip);
    }

    @Override
    protected final String getRequestUrl() {
        return "https://www.app-server.example/?m=api&c=shop_user_went&a=index_notice";
    }

    @Override
    protected final Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", BaseApplication.localUser.userId);
        // pageIndex is a base-class field and is sent as text, so page 2 becomes "2".
        params.put("page_num", "" + pageIndex);
        return params;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_back:
                SystemMessageGoActivity.this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // className and maxCount are assigned before super.onCreate runs, so they already hold
        // these values during the base class's onCreate.
        className = "关注的人-去向";
        maxCount = 10;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message_go);
        backButton = findViewById(R.id.app_back);
        TextView titleView = (TextView) findViewById(R.id.app_title);
        // listView is a base-class field and is assigned here, before setupListView and refresh
        // are called.
        listView = (ListView) findViewById(R.id.base_list);

        titleView.setText("关注的人-去向");

        adapter = new SystemMessageGoAdapter(this);
        setupListView(adapter);
        backButton.setOnClickListener(SystemMessageGoActivity.this);
        listView.setOnItemClickListener(SystemMessageGoActivity.this);
        // The first page is requested as soon as the screen is created.
        refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header taps are ignored and positions are shifted by the header count; the index check
        // also skips rows past the last item, such as a footer at an index equal to getCount.
        if (position >= listView.getHeaderViewsCount()) {
            int index = position - listView.getHeaderViewsCount();
            if (index < adapter.getCount()) {
                UserWent item = adapter.getItem(index);
                Intent intent = new Intent(this, PreferentialDetailActivity.class);
                intent.putExtra("shopId", item.shopId);
                startActivity(intent);
            }
        }
    }
}
