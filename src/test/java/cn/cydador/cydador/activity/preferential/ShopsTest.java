/*
 * Drives the shops screens under Robolectric against a BackendStandIn server started fresh for
 * each test, with a newly signed-up account placed in BaseApplication.localUser before each one.
 * Tests build the list fragment in a bare FragmentActivity, or open a shop's detail screen by id
 * and wait until it has loaded. They then press views and check both what the screens show and
 * what the server kept, read back through further API requests. Asynchronous answers are awaited
 * with waitFor rather than assumed, and reloadUser refreshes localUser whenever a test needs the
 * server's current counts.
 */
package cn.cydador.cydador.activity.preferential;

import static cn.cydador.cydador.Screens.call;
import static cn.cydador.cydador.Screens.request;
import static cn.cydador.cydador.Screens.signUp;
import static cn.cydador.cydador.Screens.text;
import static cn.cydador.cydador.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.user.EnticationTipsActivity;
import cn.cydador.cydador.activity.user.ExchangeActivity;
import cn.cydador.cydador.api.TopicApi;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.JsonParser;
import cn.cydador.server.BackendStandIn;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The shops tab, a shop, its coupons and its map, against the backend stand-in and its shops.json. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {

    /**
     * Set to null by the test that stops the server early, so stop() does not stop it a second
     * time.
     */
    private BackendStandIn server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start();
        app = RuntimeEnvironment.getApplication();
        // A new account per test, made the app's signed-in user so every screen and request below
        // acts as it.
        BaseApplication.localUser = signUp(server, "13900000001");
    }

    @After
    public void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    /** The signed-in user as the server now has it (what the user centre reads on each visit). */
    private User reloadUser() throws Exception {
        // Asks for the user's own info by passing the same id as both user_id and get_user_id, and
        // parses the answer into a new User.
        User user = JsonParser.fromJson(request(e -> UserApi.getUserInfo(app, e),
                "user_id", BaseApplication.localUser.userId, "get_user_id", BaseApplication.localUser.userId), User.class);
        // The session's token is copied onto the parsed object, whatever the answer holds, so
        // requests made after this call still carry it.
        user.authToken = BaseApplication.localUser.authToken;
        // Replaces the app's signed-in user as well as returning it, so screens opened afterwards
        // read the new counts.
        return BaseApplication.localUser = user;
    }

    private static PreferentialFragment shopsTab() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        PreferentialFragment fragment = new PreferentialFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Runs the commit now rather than later, so the fragment's view exists when the caller
        // reads it.
        host.getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    private PreferentialDetailActivity openShop(String shopId) throws Exception {
        Intent intent = new Intent(app, PreferentialDetailActivity.class).putExtra("shopId", shopId);
        // setup() takes the activity through create, start and resume; the shop itself arrives
        // asynchronously afterwards.
        PreferentialDetailActivity shop = Robolectric.buildActivity(PreferentialDetailActivity.class, intent).setup().get();
        // Returns only once the screen holds its shop, so callers can read its header and buttons
        // at once.
        waitFor(() -> shop.shop != null);
        return shop;
    }

    /**
     * Depth-first search: true if this view or any descendant is a TextView whose text equals the
     * given string exactly, false for anything else.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void listsTheShopsOpensOneAndLoadsNoMore() throws Exception {
        PreferentialFragment tab = shopsTab();
        // The first page holds three shops; waiting on the adapter count covers the time the
        // request takes.
        waitFor(() -> tab.shopAdapter.getCount() == 3);
        assertEquals("颜优惠", text(tab.getView(), R.id.title));
        String[] titles = {"街角咖啡", "老街甜品", "江畔烧烤"};
        for (int i = 0; i < titles.length; i++) {
            View row = tab.shopAdapter.getView(i, null, tab.listView);
            assertEquals(titles[i], text(row, R.id.shop_title_text));
        }
        // The first shop's row lists two offers in its left container, the first of them its
        // in-store discount.
        View row = tab.shopAdapter.getView(0, null, tab.listView);
        assertEquals(2, ((LinearLayout) row.findViewById(R.id.left_container)).getChildCount());
        assertEquals("到店九折", ((TextView) ((LinearLayout) row.findViewById(R.id.left_container)).getChildAt(0)).getText());

        // the go picture flies off and marks the shop wanted
        tab.shopAdapter.getView(2, null, tab.listView).findViewById(R.id.item_go).performClick();
        // isWant turns to 1 only after the server accepts the want; the row's go picture is
        // disabled from then on.
        waitFor(() -> tab.shopAdapter.getItem(2).isWant == 1);
        assertFalse(tab.shopAdapter.getView(2, null, tab.listView).findViewById(R.id.item_go).isEnabled());
        // A newly opened detail screen for shop 3 reads the want back from the server, so its want
        // button starts disabled.
        assertFalse(openShop("3").wantButton.isEnabled());

        // the first page was not the last: scrolling to the end asks for page 2, which is empty
        assertEquals(2, tab.page);
        // After the first page, page already names the next page to ask for: 2.
        tab.listView.setSelection(tab.listView.getCount() - 1); // the user scrolls to the end
        // Lets the list lay out its new selection before the tab looks at which rows are showing.
        ShadowLooper.idleMainLooper();
        // The test fires the tab's scroll callback itself with the idle state, the state in which
        // the tab looks for the end of the list.
        tab.onScrollStateChanged(tab.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The footer is the adapter's last view; it turns to its end text once the empty page 2
        // has come back.
        waitFor(() -> "没有更多了".equals(((TextView) tab.listView.getAdapter()
                .getView(tab.listView.getAdapter().getCount() - 1, null, tab.listView)).getText().toString()));
        // The empty page adds nothing: still three shops.
        assertEquals(3, tab.shopAdapter.getCount());
        // refreshed after the end, the list may load its next page again
        tab.refreshData();
        // Refreshing reloads page 1 and leaves page at 2 again, with the footer back to its
        // loading text.
        waitFor(() -> tab.page == 2);
        assertEquals("加载中…", ((TextView) tab.listView.getAdapter()
                .getView(tab.listView.getAdapter().getCount() - 1, null, tab.listView)).getText().toString());

        // Position 1 is the second shop, whose id is 2.
        shadowOf(tab.listView).performItemClick(1);
        Intent opened = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(PreferentialDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("shopId"));

        tab.getView().findViewById(R.id.more_button).performClick();
        Intent recommend = shadowOf(tab.getActivity()).getNextStartedActivity();
        // The recommend screen loads the apply page with the signed-in user's id appended.
        RecommendActivity page = Robolectric.buildActivity(RecommendActivity.class, recommend).setup().get();
        assertEquals("http://www.app-host.example/ShopApply/index?user_id=" + BaseApplication.localUser.userId,
                shadowOf(page.webView).getLastLoadedUrl());

        // its view made again (detached, attached), the tab listens with one receiver
        android.support.v4.app.FragmentManager manager = tab.getFragmentManager();
        // Detach then attach destroys and recreates the fragment's view while the fragment itself
        // stays added.
        manager.beginTransaction().detach(tab).commit();
        manager.executePendingTransactions();
        manager.beginTransaction().attach(tab).commit();
        manager.executePendingTransactions();
        // Exactly one ShopGoReceiver registered with the application after the view was made
        // twice: the two view creations did not leave two receivers.
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.broadcastReceiver instanceof ShopGoReceiver).count());
    }

    @Test
    public void showsNoShopsWhenTheServerIsAway() throws Exception {
        // With the server stopped, the list request fails; null tells stop() there is nothing left
        // to stop.
        server.stop();
        server = null;
        View tab = shopsTab().getView();
        // A failed load ends with the empty view shown and the progress view gone.
        waitFor(() -> tab.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.progressView).getVisibility());
    }

    @Test
    public void showsTheShopAndTakesItsWantAndVisitOnce() throws Exception {
        PreferentialDetailActivity shop = openShop("2");
        // Position 0 of the detail list is the shop's header.
        View header = shop.listView.getAdapter().getView(0, null, shop.listView);
        assertEquals("老街甜品", text(header, R.id.shop_title));
        assertEquals("广州市越秀区北京路88号", text(header, R.id.shop_address));
        assertEquals("020-83330002", text(header, R.id.shop_telephone));
        assertEquals("人均 ¥25", text(header, R.id.shop_price));
        // Shop 2 has two album pictures and, at the start, nobody who wants it.
        assertEquals("2", text(header, R.id.shop_album_count));
        assertEquals("0人想去", text(header, R.id.shop_want_count));
        assertEquals("双皮奶一份", text(header, R.id.preferential_title));
        // Opened before any want is taken, so this screen keeps its want button enabled.
        PreferentialDetailActivity second = openShop("2");

        // Each button disables itself once its request succeeds, so want and visit are each taken
        // once from this screen.
        shop.wantButton.performClick();
        waitFor(() -> !shop.wantButton.isEnabled());
        shop.beenButton.performClick();
        waitFor(() -> !shop.beenButton.isEnabled());

        // a screen opened before still offers it: the server refuses a second want with its tips
        second.wantButton.performClick();
        // The refusal's tips come back as a toast, and this screen's button stays enabled.
        waitFor(() -> "你已经想去了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(second.wantButton.isEnabled());

        // A screen opened after both requests reads them from the server: both buttons start
        // disabled.
        PreferentialDetailActivity again = openShop("2");
        assertFalse(again.wantButton.isEnabled());
        assertFalse(again.beenButton.isEnabled());
        waitFor(() -> again.listView.getAdapter().getCount() == 3); // shop, the one who wants it, footer
        View want = again.listView.getAdapter().getView(1, null, again.listView);
        // The row after the header is the user who wanted the shop, here the signed-in account.
        assertEquals(BaseApplication.localUser.nickName, text(want, R.id.name_text));
        // The header's want count now reads one person.
        assertEquals("1人想去", again.shopViews.wantCount.getText().toString());
    }

    @Test
    public void refusesTheCouponUntilAuthenticatedAndRichEnoughThenExchangesIt() throws Exception {
        PreferentialDetailActivity shop = openShop("2");
        // The buy button sits in the coupon container built into the shop's header.
        View buy = shop.shopViews.couponContainer.findViewById(R.id.buy_preferential);

        // Without an authentication photo, the press opens the authentication tips screen instead
        // of exchanging.
        buy.performClick();
        assertEquals(EnticationTipsActivity.class.getName(),
                shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        // Uploading an authentication photo and reloading gives localUser the authenticated state
        // the detail screen checks.
        request(e -> UserApi.uploadAuthHead(app, e), "upfile_head_auth", "http://www.server.example/uploads/me.png");
        reloadUser();
        buy.performClick();
        // Authenticated but with no likes, the press shows a toast and starts nothing.
        assertEquals("你的赞不够兑换这张优惠券", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shop).getNextStartedActivity());

        // another user likes five of this user's photos: five likes
        User me = BaseApplication.localUser;
        // Each topic is posted with this user's id and token already in the URL, so call() is
        // given no user of its own.
        String[] topics = new String[5];
        for (int i = 0; i < topics.length; i++) {
            topics[i] = call("http://www.faceapp.example/?m=api&c=topic&a=add&user_id=" + me.userId + "&auth_token="
                    + me.authToken, null, "upfile", "photo" + i).getJSONObject("RESPONSE_INFO").getString("topic_id");
        }
        // A second account becomes the signed-in user to like the five topics, then the first
        // account returns.
        BaseApplication.localUser = signUp(server, "13900000002");
        for (String topic : topics) {
            request(e -> TopicApi.likeTopic(app, e), "topic_id", topic);
        }
        BaseApplication.localUser = me;
        assertEquals(5, reloadUser().likeNowCount);

        buy.performClick();
        // With five likes the press asks for confirmation before exchanging.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // plainCalls holds the calls that reached the server over plain http; the exchange is not
        // among them.
        assertFalse(server.plainCalls.contains("coupon/buy"));
        // The exchange spends the five likes: the balance now reads zero.
        assertEquals(0, reloadUser().likeNowCount);

        ExchangeActivity exchanges = Robolectric.setupActivity(ExchangeActivity.class);
        // The exchanges list shows the coupon's title and its usable state in its first row.
        waitFor(() -> shows(exchanges.listView.getAdapter().getView(0, null, exchanges.listView), "双皮奶一份"));
        assertTrue(shows(exchanges.listView.getAdapter().getView(0, null, exchanges.listView), "可使用"));
    }

    @Test
    public void opensTheMapTheDialerAndThePictures() throws Exception {
        // A last known GPS fix for the device, set before the shop opens so any location lookup
        // finds it.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.1291);
        fix.setLongitude(113.2644);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        PreferentialDetailActivity shop = openShop("2");

        shop.shopViews.address.performClick();
        Intent map = shadowOf(shop).getNextStartedActivity();
        // The map intent carries the shop's coordinates, not the device's: latitude 23.1253
        // against the fix's 23.1291.
        assertEquals(23.1253, map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(113.2693, map.getDoubleExtra("longitude", 0), 1e-9);
        LocationMapActivity mapScreen = Robolectric.buildActivity(LocationMapActivity.class, map).setup().get();
        assertEquals("商家位置", text(mapScreen.getWindow().getDecorView(), R.id.title_holder));
        // The map screen has started its location client by the end of setup.
        assertTrue(mapScreen.locationClient.isStarted());
        // Idling runs what the screen posted to the main looper; afterwards its firstFix flag is
        // false.
        ShadowLooper.idleMainLooper();
        assertFalse(mapScreen.firstFix);

        // the dialer only with the permission to call: without it, the permission is asked for
        shop.shopViews.telephone.performClick();
        // Activity.requestPermissions shows up as a started activity with the platform's
        // request-permissions action, and CALL_PHONE is the permission asked for.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(shop).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(shop).getLastRequestedPermission().requestedPermissions[0]);
        // Once granted, the same press starts an ACTION_CALL intent to the shop's number.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        shop.shopViews.telephone.performClick();
        Intent call = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:020-83330002", call.getDataString());

        shop.shopViews.image.performClick();
        Intent pictures = shadowOf(shop).getNextStartedActivity();
        PreferentialImageActivity album = Robolectric.buildActivity(PreferentialImageActivity.class, pictures).setup().get();
        // The picture screen starts at the first of the shop's two pictures: 1/2.
        assertEquals("1/2", text(album.getWindow().getDecorView(), R.id.affiche_image_indicator));
    }
}
