/*
 * Shows a paged list of shops fetched through BaseListFragment. onViewCreated registers a receiver
 * for shop-go broadcasts, builds the adapter with the go-button listener and starts a refresh. The
 * overrides supply the request path and parameters and take the refresh and load-more results.
 * Those results fill or extend the adapter and toggle the loading and empty layouts.
 * ItemGoClickListener, ItemAnimationCallback and ShopGoReceiver all read shopAdapter directly, so
 * it must exist before any row is clicked or a broadcast arrives.
 */
package cn.cydador.cydador.activity.preferential;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.BaseListFragment;
import cn.cydador.cydador.adapter.ShopAdapter;
import cn.cydador.cydador.bean.Shop;
import cn.cydador.cydador.bean.UserLocation;
import cn.cydador.cydador.util.JsonParser;
import cn.cydador.cydador.util.location.LocationHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 颜优惠
 */

public class PreferentialFragment extends BaseListFragment {

    private TextView titleView;
    private TextView moreButton;
    // 广播接收器
    private ShopGoReceiver shopGoReceiver;
    // 去item点击事件
    private View.OnClickListener goClickListener = new ItemGoClickListener(this);
    private View filterView; // 过滤按钮布局
    private View loadingView; // 加载进度布局
    private View emptyView; // 空数据布局
    private UserLocation userLocation;
    ShopAdapter shopAdapter;

    @Override
    protected final String getApiPath() {
        return "https://www.shop-app.example/?m=api&c=shop&a=index";
    }

    @Override
    protected final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // userLocation is dereferenced here, so it must be assigned in onViewCreated before
        // refreshData sends the first request.
        params.put("page_num", page + "");
        // 登录用户ID
        params.put("user_id", BaseApplication.localUser.userId);
        // Coordinates are sent only when both are positive. A location at 0,0, or one with any
        // negative coordinate, omits both.
        if (userLocation.latitude > 0 && userLocation.longitude > 0) {
            // 纬度，可能为空
            params.put("current_latitude", userLocation.latitude + "");
            // 经度，可能为空
            params.put("current_longitude", userLocation.longitude + "");
        }
        return params;
    }

    @Override
    protected final void onRefreshSuccess(String responseTip) {
        List<Shop> shops = JsonParser.fromJsonArray(responseTip, Shop.class);
        // A refresh replaces the adapter contents, unlike the append done after loading more.
        shopAdapter.refresh(shops);
        updateFooterState(shops.size());
        // 处理空数据布局
        loadingView.setVisibility(View.GONE);
        if (shops.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onRefreshFailure(String responseTip) {
        // A failed refresh reports zero items and shows the empty layout, but any rows the adapter
        // already holds stay in place.
        updateFooterState(0);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        Log.w(tag, "获取商家列表失败 responseTip=" + responseTip);
    }

    @Override
    protected final void onLoadMoreSuccess(String responseTip) {
        List<Shop> shops = JsonParser.fromJsonArray(responseTip, Shop.class);
        shopAdapter.append(shops);
        updateFooterState(shops.size());
    }

    @Override
    protected final void refreshData() {
        // The loading layout is shown before the request, and both refresh callbacks hide it
        // again.
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        super.refreshData();
    }

    @Override
    protected final void onLoadMoreFailure(String responseTip) {
        // A failed page load only logs, leaving the existing rows and the footer state untouched.
        Log.w(tag, "获取商家列表失败 responseTip=" + responseTip);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "颜优惠";
        totalCount = 2;
        View contentView = inflater.inflate(R.layout.fragment_preferential, null);
        titleView = (TextView) contentView.findViewById(R.id.title);
        moreButton = (TextView) contentView.findViewById(R.id.more_button);
        filterView = contentView.findViewById(R.id.filterLayout);
        listView = (ListView) contentView.findViewById(R.id.listView);
        loadingView = contentView.findViewById(R.id.progressView);
        emptyView = contentView.findViewById(R.id.emptyView);
        // Setting even a null listener makes the view clickable, so while shown it takes taps
        // instead of passing them to the list below.
        loadingView.setOnClickListener(null);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated; unregistering a receiver that was never
        // registered throws, so that exception is ignored.
        try {
            getActivity().unregisterReceiver(shopGoReceiver);
        } catch (Exception ignored) {
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header rows first, so with one header, position 3 maps to
        // adapter item 2. Taps on headers or on a footer row past getCount are ignored.
        if (position >= listView.getHeaderViewsCount()) {
            position = position - listView.getHeaderViewsCount();
            if (position < shopAdapter.getCount()) {
                Shop data = shopAdapter.getItem(position);
                // 优惠详情
                Intent intent = new Intent(getActivity(), PreferentialDetailActivity.class);
                intent.putExtra("shopId", data.shopId);
                intent.putExtra("isWant", data.isWant);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filterView.setVisibility(View.GONE);
        titleView.setText(R.string.preferential);
        moreButton.setText(R.string.i_want_to_recommend);
        moreButton.setOnClickListener(new RecommendClickListener(this));

        // 注册广播接收器
        shopGoReceiver = new ShopGoReceiver(this);
        IntentFilter filter = new IntentFilter("action.shop.go");
        getActivity().registerReceiver(shopGoReceiver, filter);

        // The reference is read once here and used by getParams on every request, so a null
        // LocationHelper.userLocation would make requests throw.
        userLocation = LocationHelper.userLocation;
        // The adapter is built before setupListView and refreshData because the list and all the
        // callbacks use shopAdapter.
        shopAdapter = new ShopAdapter(getActivity(), goClickListener); // 商家列表适配器
        setupListView(shopAdapter);
        // 刷新列表
        refreshData();
    }

}
