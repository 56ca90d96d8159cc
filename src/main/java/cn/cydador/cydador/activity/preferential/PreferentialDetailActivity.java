/*
 * Shows one shop's details and coupons above a paged list of Want entries. A logged-in user can
 * buy a coupon, mark the shop as wanted or visited, call it, see it on a map or browse its photos.
 * refresh() requests the shop and ShopLoadListener stores the reply in shop, then calls showShop
 * to fill ShopViews and rebuild the coupon rows; super.refresh() drives the list through
 * getRequestUrl, getRequestParams and the refresh and load-more callbacks. A purchase runs from a
 * coupon row tap through CouponClickListener, the checks in selectCoupon, pendingCouponId, the
 * confirmation dialog and BuyConfirmListener to buyCoupon, and BuyResultListener reports the
 * result. The package-visible fields are the state those listener classes share with the activity.
 */
package cn.cydador.cydador.activity.preferential;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.BaseListActivity;
import cn.cydador.cydador.activity.user.EnticationTipsActivity;
import cn.cydador.cydador.adapter.WantAdapter;
import cn.cydador.cydador.api.HttpRequests;
import cn.cydador.cydador.api.ShopWentApi;
import cn.cydador.cydador.bean.Coupon;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.Shop;
import cn.cydador.cydador.bean.Want;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ArrayList;

/* 需登录
 * 优惠详情
 */
public class PreferentialDetailActivity extends BaseListActivity implements View.OnClickListener {

    private View backButton;
    /**
     * Enabled state follows shop.isWant and shop.isBeen in showShop; after a successful submit,
     * WantResultListener disables the matching button so it cannot be tapped again on this screen.
     */
    View wantButton;
    View beenButton;

    /**
     * Taken from the "shopId" intent extra and sent with the shop, list, coupon and action
     * requests.
     */
    String shopId;

    ShopViews shopViews = new ShopViews();

    /**
     * Built once in onCreate and reused for every coupon; only selectCoupon shows it.
     */
    Dialog buyDialog;

    /**
     * Written by selectCoupon right before buyDialog.show() and read by BuyConfirmListener, so it
     * always holds the last coupon that passed the checks.
     */
    String pendingCouponId;

    /**
     * Copied from the shop in showShop and passed to LocationMapActivity; both stay 0.0 until a
     * shop has loaded.
     */
    double shopLongitude;
    double shopLatitude;

    /**
     * Null until ShopLoadListener gets a successful reply; selectCoupon and the telephone and
     * image cases of onClick read it.
     */
    Shop shop;

    private WantAdapter wantAdapter;

    //执行活动
    private void submitShopAction(int action) {
        // action becomes the "type" parameter: onClick passes 1 for want and 2 for been, and
        // WantResultListener gets the same value to pick which button to disable.
        showProgressDialog();
        HttpEntity httpEntity = new HttpEntity();
        httpEntity.who = PreferentialDetailActivity.this;
        httpEntity.params = new HashMap<>();
        httpEntity.params.put("user_id", BaseApplication.localUser.userId);
        httpEntity.params.put("shop_id", shopId);
        httpEntity.params.put("type", "" + action);
        httpEntity.httpListener = new WantResultListener(this, action);
        ShopWentApi.addShopWent(PreferentialDetailActivity.this, httpEntity);
    }

    /**
     * Posts the purchase with the user, coupon and shop ids. The progress dialog shown here is
     * closed by BuyResultListener on either outcome. It is static and takes the activity as an
     * argument, so the listener classes call it that way.
     */
    static void buyCoupon(PreferentialDetailActivity activity, String toBuyCoupon) {
        activity.showProgressDialog();
        HttpEntity httpEntity = new HttpEntity();
        httpEntity.who = activity;
        httpEntity.params = new HashMap<>();
        httpEntity.params.put("user_id", BaseApplication.localUser.userId);
        httpEntity.params.put("coupon_id", toBuyCoupon);
        httpEntity.params.put("shop_id", activity.shopId);
        httpEntity.httpListener = new BuyResultListener(activity);
        HttpRequests.send(activity, HttpEntity.Method.POST, httpEntity,
                "https://www.app-host.example/?m=api&c=coupon&a=buy&user_id={user_id}&auth_token={auth_token}", null);
    }

    /**
     * Fills the header from a loaded shop and rebuilds the coupon rows, replacing what an earlier
     * load showed. The address, telephone and image click listeners are attached only here, so
     * those views do nothing until a shop has loaded and shop is set.
     */
    static void showShop(PreferentialDetailActivity activity, Shop shop) {
        activity.shopLongitude = shop.longitude;
        activity.shopLatitude = shop.latitude;
        activity.shopViews.title.setText(shop.title);
        activity.shopViews.address.setText(shop.address);
        activity.shopViews.telephone.setText(shop.telephone);
        activity.shopViews.price.setText(activity.getString(R.string.shop_price, shop.perCapita));
        // The album count is the size of upFileAlbum, the same list the image click passes on to
        // PreferentialImageActivity.
        activity.shopViews.albumCount.setText(shop.upFileAlbum.size() + "");
        activity.shopViews.wantCount.setText(activity.getString(R.string.shop_wants, shop.wantCount));
        // A button is enabled only when its flag is exactly 0; any other value leaves it disabled.
        activity.wantButton.setEnabled(shop.isWant == 0);
        activity.beenButton.setEnabled(shop.isBeen == 0);
        activity.imageLoader.displayImage(activity.shopViews.image, shop.upFile, AppUtils.defaultImageOptions);
        activity.addCouponViews(activity.shopViews.couponContainer, shop.listCoupon);
        activity.shopViews.address.setOnClickListener(activity);
        activity.shopViews.telephone.setOnClickListener(activity);
        activity.shopViews.image.setOnClickListener(activity);
    }

    /**
     * Gate before buying. A user whose upFileHeadAuthType is not 1 is sent to
     * EnticationTipsActivity. Otherwise the coupon is looked up by id in shop.listCoupon, and the
     * dialog opens only if it is found and likeNowCount is at least its likeConsumeCount. Example:
     * with 5 likes and a coupon needing 8, a toast appears and nothing is stored; with 8 likes the
     * check passes.
     */
    static void selectCoupon(PreferentialDetailActivity activity, String couponId) {
        boolean couponAvail = false;
        if (BaseApplication.localUser.upFileHeadAuthType == 1) {
            //认证通过了
            Coupon toBuyCoupon = null;
            for (Coupon coupon : activity.shop.listCoupon) {
                if (coupon.couponId.equals(couponId)) {
                    toBuyCoupon = coupon;
                    break;
                }
            }
            // An id not found in the list ends here with no message and no dialog.
            if (toBuyCoupon == null) {
                couponAvail = false;
            } else if (BaseApplication.localUser.likeNowCount < toBuyCoupon.likeConsumeCount) {
                Toast.makeText(activity, R.string.warn_like_not_enough, Toast.LENGTH_SHORT).show();
            } else {
                couponAvail = true;
            }
        } else {
            activity.startActivity(new Intent(activity, EnticationTipsActivity.class));
        }
        if (couponAvail) {
            activity.pendingCouponId = couponId;
            activity.buyDialog.show();
        }
    }

    /**
     * One listener instance serves every coupon row and tells them apart only by the view tag.
     */
    private View.OnClickListener couponClickListener = new CouponClickListener(this);

    /**
     * Clears the container first, so repeated loads do not stack duplicate rows, then inflates one
     * item_coupon row per coupon in list order; an empty list leaves the container empty.
     */
    final void addCouponViews(LinearLayout couponContainer, List<Coupon> couponList) {
        couponContainer.removeAllViews();
        for (Coupon coupon : couponList) {
            View couponItem = getLayoutInflater().inflate(R.layout.item_coupon, null);
            ImageView couponActivity = (ImageView) couponItem.findViewById(R.id.preferential_activity);
            TextView couponTitle = (TextView) couponItem.findViewById(R.id.preferential_title);
            TextView couponContent = (TextView) couponItem.findViewById(R.id.preferential_content);
            View buyCoupon = couponItem.findViewById(R.id.buy_preferential);
            // couponTag 0 gets icon_hui; every other value gets icon_huan.
            if (coupon.couponTag == 0) {
                couponActivity.setImageResource(R.drawable.icon_hui);
            } else {
                couponActivity.setImageResource(R.drawable.icon_huan);
            }
            couponTitle.setText(coupon.couponTitle);
            couponContent.setText(coupon.couponContent);
            // The tag is the only link from a row back to its coupon, and CouponClickListener
            // casts it back to String.
            buyCoupon.setTag(coupon.couponId);
            buyCoupon.setOnClickListener(couponClickListener);
            couponContainer.addView(couponItem);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        className = "商家详情";
        maxCount = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        Intent extraIntent = getIntent();
        shopId = extraIntent.getStringExtra("shopId");
        backButton = findViewById(R.id.back_button);
        TextView title = (TextView) findViewById(R.id.title_holder);
        title.setText("商家详情");
        listView = (ListView) findViewById(R.id.lv_want_list);
        wantButton = findViewById(R.id.btn_want);
        beenButton = findViewById(R.id.btn_been);
        // Created once; its positive button reaches buyCoupon through BuyConfirmListener, which
        // reads pendingCouponId at the moment of the click.
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle("购买");
        b.setMessage("是否购买该优惠？");
        b.setPositiveButton("购买", new BuyConfirmListener(this));
        b.setNegativeButton(R.string.cancel, new DialogCancelListener(this));
        buyDialog = b.create();
        View shopInfoView = getLayoutInflater().inflate(R.layout.item_shop_info, null);
        shopViews.title = (TextView) shopInfoView.findViewById(R.id.shop_title);
        shopViews.address = (TextView) shopInfoView.findViewById(R.id.shop_address);
        shopViews.telephone = (TextView) shopInfoView.findViewById(R.id.shop_telephone);
        shopViews.price = (TextView) shopInfoView.findViewById(R.id.shop_price);
        shopViews.albumCount = (TextView) shopInfoView.findViewById(R.id.shop_album_count);
        shopViews.wantCount = (TextView) shopInfoView.findViewById(R.id.shop_want_count);
        shopViews.image = (ImageView) shopInfoView.findViewById(R.id.shop_image);
        shopViews.couponContainer = (LinearLayout) shopInfoView.findViewById(R.id.preferential_list);
        // The shop image view is sized to the width and height of the same default image options
        // that showShop uses to load the picture.
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(AppUtils.defaultImageOptions.width, AppUtils.defaultImageOptions.height);
        shopViews.image.setLayoutParams(imageParams);
        // The shop info becomes the list's header view, so it scrolls together with the Want
        // entries below it.
        listView.addHeaderView(shopInfoView);
        wantAdapter = new WantAdapter(PreferentialDetailActivity.this);
        setupListView(wantAdapter);
        // This single call starts both the shop request and, through super.refresh(), the first
        // list page.
        refresh();
        backButton.setOnClickListener(this);
        wantButton.setOnClickListener(this);
        beenButton.setOnClickListener(this);
    }

    @Override
    protected final void onRefreshSuccess(String responseTip) {
        // A refresh replaces the adapter's entries and load-more appends to them; both report the
        // page size to updateFooter.
        List<Want> wants = JsonParser.fromJsonArray(responseTip, Want.class);
        wantAdapter.refresh(wants);
        updateFooter(wants.size());
    }

    @Override
    protected final void onRefreshFailure(String responseTip) {
        // A failed refresh reports 0 to the footer, the same as an empty page, while a failed
        // load-more leaves the footer unchanged.
        updateFooter(0);
        Log.w(tag, "获取评论列表失败 responseTip=" + responseTip);
    }

    @Override
    protected final void onLoadMoreSuccess(String responseTip) {
        List<Want> wants = JsonParser.fromJsonArray(responseTip, Want.class);
        wantAdapter.append(wants);
        updateFooter(wants.size());
    }

    @Override
    protected final void onLoadMoreFailure(String responseTip) {
        Log.w(tag, "获取评论列表失败 responseTip=" + responseTip);
    }

    /**
     * @return 请求地址
     */
    @Override
    protected final String getRequestUrl() {
        return "https://www.app-host.example/?m=api&c=shop_user_went&a=index";
    }

    /**
     * @return 请求参数
     */
    @Override
    protected final Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", BaseApplication.localUser.userId);
        params.put("shop_id", shopId);
        // pageIndex is inherited list state; this method only reads it when building each page
        // request.
        params.put("page_num", "" + pageIndex);
        return params;
    }

    @Override
    protected final void refresh() {
        // Requests the shop itself, which ShopLoadListener handles, and then hands the list
        // request to super.refresh().
        showProgressDialog();
        HttpEntity httpEntity = new HttpEntity();
        httpEntity.who = PreferentialDetailActivity.this;
        httpEntity.params = new HashMap<>();
        httpEntity.params.put("user_id", BaseApplication.localUser.userId);
        httpEntity.params.put("shop_id", shopId);
        httpEntity.httpListener = new ShopLoadListener(this);
        HttpRequests.send(PreferentialDetailActivity.this, HttpEntity.Method.GET, httpEntity,
                "https://www.app-host.example/?m=api&c=shop&a=article", "data");
        super.refresh();
    }

    @Override
    public void onClick(View v) {
        // The cases cover the views registered with this listener: back, want and been in
        // onCreate, and telephone, address and image in showShop.
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.shop_telephone:
                //拨打电话
                Uri uri = Uri.parse("tel:" + shop.telephone);
                // ACTION_CALL dials directly and needs CALL_PHONE; from API 23 on, that permission
                // has to be granted at runtime, so it is checked first.
                Intent intent = new Intent(Intent.ACTION_CALL, uri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkCallPhonePermission = checkSelfPermission(Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        // Asks for it; once granted, the next tap calls.
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                        break;
                    }
                }
                startActivity(intent);
                break;
            case R.id.shop_address:
                //查看地图
                String shopAddress = shopViews.address.getText().toString();
                Intent mapIntent = new Intent(this, LocationMapActivity.class);
                Bundle coordinates = new Bundle();
                coordinates.putDouble("longitude", shopLongitude);
                coordinates.putDouble("latitude", shopLatitude);
                mapIntent.putExtras(coordinates);
                mapIntent.putExtra("shopAddress", shopAddress);
                startActivity(mapIntent);
                break;
            case R.id.btn_want:
                //添加想去
                submitShopAction(1);
                break;
            case R.id.btn_been:
                //去过
                submitShopAction(2);
                break;
            case R.id.shop_image:
                //跳转商家图片页面
                Intent imageIntent = new Intent(this, PreferentialImageActivity.class);
                // The album is copied into an ArrayList because putStringArrayListExtra accepts
                // only that type.
                ArrayList<String> imageList = new ArrayList<>();
                imageList.addAll(shop.upFileAlbum);
                imageIntent.putStringArrayListExtra("imageList", imageList);
                startActivity(imageIntent);
                break;
        }
    }

}
