/*
 * Lists the local user's exchange orders page by page, relying on BaseListActivity for requests
 * and paging. Each request posts user_id, auth_token and the current page index to the payorder
 * endpoint. A refresh replaces the adapter's items and a load-more appends to them, and both pass
 * the page's item count to updateFooter. The loading and empty views follow the refresh cycle, and
 * tapping a row opens PreferentialDetailActivity for that exchange's shop.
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
import cn.cydador.cydador.adapter.ExchangeAdapter;
import cn.cydador.cydador.bean.Exchange;
import cn.cydador.cydador.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeActivity extends BaseListActivity{

	private View backButton;
	private ExchangeAdapter orderAdapter;
	private View loadingView, emptyView;
	
	private View.OnClickListener backListener = new ExchangeFinishListener(this);

	

	@Override
	protected final void onRefreshSuccess(String value) {
		// A refresh that returns no items hides the spinner and shows the empty view.
		List<Exchange> exchanges = JsonParser.fromJsonArray(value, Exchange.class);
		orderAdapter.refresh(exchanges);
		updateFooter(exchanges.size());
		loadingView.setVisibility(View.GONE);
		if (exchanges.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	protected final void onRefreshFailure(String value) {
		// A failed refresh is shown the same way as an empty one.
		updateFooter(0);
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void onLoadMoreSuccess(String value) {
		List<Exchange> exchanges = JsonParser.fromJsonArray(value, Exchange.class);
		orderAdapter.append(exchanges);
		updateFooter(exchanges.size());
	}

	/**
	 * A failed load-more leaves the list and footer as they are.
	 */
	@Override
	protected final void onLoadMoreFailure(String message) {
	}

	@Override
	protected final String getRequestUrl() {
		return "https://www.shop.example/?m=api&c=personal&a=payorder";
	}

	@Override
	protected final Map<String, String> getRequestParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", BaseApplication.localUser.userId);
		params.put("auth_token", BaseApplication.localUser.authToken);
		// pageIndex comes from BaseListActivity and is sent as text.
		params.put("page_num", pageIndex + "");
		return params;
	}

	@Override
	protected final void refresh() {
		// Shows the spinner and hides the empty view before the base class sends the request.
		loadingView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		super.refresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		className = "我的兑换";
		maxCount = 5;
		super.onCreate(savedInstanceState);

		setContentView(R.layout.exchange);

		backButton = findViewById(R.id.back_button);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.title_exchange);
		listView = (ListView) findViewById(R.id.content_list);
		loadingView = findViewById(R.id.loading_view);
		emptyView = findViewById(R.id.empty_view);

		orderAdapter = new ExchangeAdapter(this);
		setupListView(orderAdapter);
		refresh();
		// Passing null still makes the view clickable, so taps on the loading overlay are
		// consumed.
		loadingView.setOnClickListener(null);
		backButton.setOnClickListener(backListener);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows are skipped and the position is shifted to an adapter index, e.g. with one
		// header, position 3 is item 2; a position past the adapter, such as a footer, is ignored.
		if (position < listView.getHeaderViewsCount()) {
			return;
		}

		position -= listView.getHeaderViewsCount();

		if (position < orderAdapter.getCount()) {
			Exchange exchange = orderAdapter.getItem(position);
			Intent intent = new Intent(this, PreferentialDetailActivity.class);
			intent.putExtra("shopId", exchange.shopId);
			startActivity(intent);
		}
	}
}
