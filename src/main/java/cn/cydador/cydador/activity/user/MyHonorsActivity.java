/*
 * Lists honor records for a user: the one named by the userId intent extra or, when that is empty
 * or absent, the logged-in user. It reuses the records screen's layout, adds a header view and
 * sets its own empty-state text. Results arrive through BaseListActivity's refresh callbacks,
 * which parse Honor items into the adapter and switch the loading and empty views.
 */
package cn.cydador.cydador.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.BaseListActivity;
import cn.cydador.cydador.adapter.MyHonorsAdapter;
import cn.cydador.cydador.bean.Honor;
import cn.cydador.cydador.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户中心-》我的荣誉活动页面
 * 
 */
public class MyHonorsActivity extends BaseListActivity {
	private String userId;
	
	private View backButton;

	private TextView emptyText;

	private MyHonorsAdapter adapter;

	private View loadingView;
	private View emptyView;

	@Override
	protected final void onLoadMoreFailure(String result) {

	}

	@Override
	protected final void onRefreshSuccess(String result) {
		List<Honor> list = JsonParser.fromJsonArray(result, Honor.class);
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
		// A failed refresh is treated as the end of data and shows the empty view.
		updateFooter(0);
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		Log.i(tag, "onRefreshFailure");

	}

	@Override
	protected final void onLoadMoreSuccess(String result) {
		updateFooter(0);
	}

	@Override
	protected final String getRequestUrl() {
		return "https://www.app.example/?m=api&c=topic_log&a=my_list";
	}

	@Override
	protected final Map<String, String> getRequestParams() {
		Map<String, String> params = new HashMap<String, String>();
		// Falls back to the local user when no userId extra was given; TextUtils.isEmpty treats a
		// null extra as empty.
		params.put("user_id", TextUtils.isEmpty(userId)?BaseApplication.localUser.userId:userId);
		return params;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		className = getResources().getString(R.string.my_honors);
		maxCount = 9;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_go);
		// Read before setupListView and refresh below, so the first request already uses the right
		// user.
		userId = getIntent().getStringExtra("userId");
		backButton = findViewById(R.id.back_button);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.my_honors);
		emptyText = (TextView) findViewById(R.id.empty_text);

		View headerView = this.getLayoutInflater().inflate(R.layout.onlylist, null);

		listView = (ListView) findViewById(R.id.list_view);
		// One header row means list positions are offset by one from adapter items.
		listView.addHeaderView(headerView);
		loadingView = findViewById(R.id.loading_text);
		emptyView = findViewById(R.id.empty_view);

		adapter = new MyHonorsAdapter(this);

		setupListView(adapter);
		refresh();

		// Set after refresh is called; the text only appears once a callback makes the empty view
		// visible.
		emptyText.setText("大大,暂无您的荣誉记录哦~");

		loadingView.setOnClickListener(null);
		backButton.setOnClickListener(backListener);
	}

	private View.OnClickListener backListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};
}
