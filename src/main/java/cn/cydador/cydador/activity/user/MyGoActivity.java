/*
 * Lists the current user's records, fetched with the logged-in user's user_id through
 * BaseListActivity's refresh cycle. onRefreshSuccess parses the response into Go items, fills the
 * adapter and switches between the loading and empty views. A tap on a data row opens the detail
 * screen for that item's shop.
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
import cn.cydador.cydador.activity.preferential.PreferentialDetailActivity;
import cn.cydador.cydador.adapter.MyGoAdapter;
import cn.cydador.cydador.bean.Go;
import cn.cydador.cydador.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户中心-》我的优惠记录
 * 
 */
public class MyGoActivity extends BaseListActivity {
	private View backButton;

	private MyGoAdapter adapter;

	private View loadingView;
	private View emptyView;

	@Override
	protected final void onLoadMoreFailure(String result) {

	}

	@Override
	protected final void onRefreshSuccess(String result) {
		// An empty JSON array yields an empty list, which hides loadingView and shows emptyView.
		List<Go> list = JsonParser.fromJsonArray(result, Go.class);
		adapter.refresh(list);
		updateFooter(list.size());

		loadingView.setVisibility(View.GONE);
		if (list.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		updateFooter(0);

	}

	@Override
	protected final void onRefreshFailure(String result) {

	}

	@Override
	protected final void onLoadMoreSuccess(String result) {
		updateFooter(0);
	}

	@Override
	protected final String getRequestUrl() {
		// The list is loaded in one page; onLoadMoreFailure and onRefreshFailure do nothing.
		return "https://www.app.example/?m=api&c=user&a=my_went";
	}

	@Override
	protected final Map<String, String> getRequestParams() {
		Map<String, String> params = new HashMap<String, String>();
		// Reads BaseApplication.localUser when the request is built, so a logged-in user must be
		// set before refresh runs.
		params.put("user_id", BaseApplication.localUser.userId);
		return params;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		className = "荣誉记录";
		// Assigned before super.onCreate, like className, so the base class has both values during
		// its own onCreate.
		maxCount = 9;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_go);

		backButton = findViewById(R.id.back_button);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.my_go);
		listView = (ListView) findViewById(R.id.list_view);
		loadingView = findViewById(R.id.loading_text);
		emptyView = findViewById(R.id.empty_view);

		adapter = new MyGoAdapter(this);

		// The adapter is set up before refresh so the first result has an adapter to fill.
		setupListView(adapter);
		refresh();
		loadingView.setOnClickListener(null);
		backButton.setOnClickListener(backListener);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Skips header rows and any row past the adapter's data; with no headers, position 3 of a
		// 3-item list is past the data and is ignored.
		if (position < listView.getHeaderViewsCount() || (position - listView.getHeaderViewsCount()) >= adapter.getCount()) {
			return;
		}
		Go item = adapter.getItem(position);
		Intent intent = new Intent(this, PreferentialDetailActivity.class);
		intent.putExtra("shopId", item.getShop_id());
		startActivity(intent);
	}

	private View.OnClickListener backListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};
}
