package cn.cydador.cydador.activity.home;

import static cn.cydador.cydador.Screens.request;
import static cn.cydador.cydador.Screens.row;
import static cn.cydador.cydador.Screens.texts;
import static cn.cydador.cydador.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.BaseListFragment;
import cn.cydador.cydador.activity.base.ImageSelectorActivity;
import cn.cydador.cydador.activity.message.MessageFragment;
import cn.cydador.cydador.activity.preferential.PreferentialFragment;
import cn.cydador.cydador.activity.topic.FaceDetailActivity;
import cn.cydador.cydador.activity.topic.SearchActivity;
import cn.cydador.cydador.activity.user.TipsPhotoActivity;
import cn.cydador.cydador.activity.user.UserCenterFragment;
import cn.cydador.cydador.activity.user.UserDetailActivity;
import cn.cydador.cydador.api.HttpRequests;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.User;
import cn.cydador.server.BackendStandIn;
import cn.cydador.cydador.util.JsonParser;
import cn.cydador.cydador.util.PreferenceUtil;

import com.cybevel.lib.tab.TabSpec;
import com.cybevel.lib.util.HttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The home feeds against the backend stand-in: two accounts post through the app's own calls,
 * a third one signs up, and the home screen shows, filters, likes, follows, searches and ranks.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
public class HomeFeedTest {

    private BackendStandIn server;
    /**
     * A plain activity, used only as the context that the app's API calls need.
     */
    private Activity host;
    private User he, she;
    /**
     * The id of her topic, checked later against the topicId that a ranking row opens with.
     */
    private String herTopic;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start();
        host = Robolectric.setupActivity(Activity.class);
        he = signUp("13900000001", "阿明", 1);
        post(he, "阿明的话题");
        she = signUp("13900000002", "小红", 2);
        herTopic = post(she, "小红的话题");
        // This account posts nothing and, made last, stays the local user, so the feeds below are
        // seen by a third party.
        signUp("13900000003", "看客", 2);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Runs the main looper until the app's requests are answered and nothing is due, three rounds in a row. */
    private static void settle() throws Exception {
        // HttpUtil's pool is read by reflection, so the wait can tell when every request it was
        // given has finished.
        Field field = HttpUtil.class.getDeclaredField("executor");
        field.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) field.get(null);
        int[] quiet = new int[1];
        waitFor(() -> {
            // Both task counts are approximate by the executor's contract, so a single quiet look
            // could fall between a finished request and any work that follows it.
            boolean idle = requests.getTaskCount() == requests.getCompletedTaskCount() && shadowMainLooper().isIdle();
            // Any busy round resets the streak: idle, busy, idle, idle, idle counts 1, 0, 1, 2, 3
            // and returns on the fifth round, about 100 ms of looper time at 20 ms a round.
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] == 3;
        });
    }

    private User signUp(String phone, String nickName, int sex) throws Exception {
        request(e -> UserApi.sendRegisterSms(host, e), "telephone", phone);
        BaseApplication.localUser = JsonParser.fromJson(request(e -> UserApi.register(host, e),
                "telephone", phone, "password", "pw123456", "captcha", server.smsCode(phone)), User.class);
        request(e -> UserApi.editInfo(host, e), "nick_name", nickName, "sex", "" + sex);
        // The User was parsed before the edit, so the new nick name and sex are copied onto it by
        // hand.
        BaseApplication.localUser.nickName = nickName;
        BaseApplication.localUser.sex = sex;
        return BaseApplication.localUser;
    }

    private String post(User user, String content) throws Exception {
        BaseApplication.localUser = user;
        // The answer returned is the new topic's id; both topics name the same city.
        return request(e -> HttpRequests.send(host, HttpEntity.Method.POST, e,
                "http://www.faceapp.example/?m=api&c=topic&a=add&user_id={user_id}&auth_token={auth_token}", "topic_id"),
                "user_id", user.userId, "content", content, "city", "广州市", "upfile", "http://www.server.example/upload/1.png");
    }

    private HomeActivity home() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for the first feed load, so tests can read rows at once.
        settle();
        return home;
    }

    private static ListView feed(HomeActivity home) {
        return (ListView) home.findViewById(R.id.recommend_list);
    }

    @Test
    public void feedShowsBothPostersAndFiltersByGender() throws Exception {
        // Gender 0 shows the posts of both sexes, as the first check here shows.
        PreferenceUtil.putPreference(host, "gender", "0");
        HomeActivity home = home();
        String shown = texts(feed(home));
        assertTrue(shown, shown.contains("阿明的话题") && shown.contains("小红的话题"));

        home.findViewById(R.id.icon_gender).performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = (ListView) popup.getContentView();
        // The third choice, at position 2, keeps only posters of sex 2 and is stored as the gender
        // preference.
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        settle();
        shown = texts(feed(home));
        assertTrue(shown, shown.contains("小红的话题") && !shown.contains("阿明的话题"));
        assertEquals("2", PreferenceUtil.getPreference(host, "gender", ""));
    }

    @Test
    public void likeAndFollowShowOnTheRowAndTheFollowedPostsInAttention() throws Exception {
        PreferenceUtil.putPreference(host, "gender", "0");
        HomeActivity home = home();
        // Pressing help on his row likes the topic. The row is looked up again after settle, since
        // the list may have rebound its views.
        row(feed(home), "阿明的话题").findViewById(R.id.help).performClick();
        settle();
        View liked = row(feed(home), "阿明的话题");
        assertEquals("1 赞", ((TextView) liked.findViewById(R.id.address_text)).getText().toString());
        assertEquals(View.GONE, liked.findViewById(R.id.help).getVisibility());

        liked.findViewById(R.id.icon).performClick();
        settle();
        assertTrue(texts(row(feed(home), "阿明的话题").findViewById(R.id.icon)).contains("已关注"));

        // the attention tab, loaded afresh, holds the topics of the people I follow
        String followed = texts(page(home(), 1).listView);
        assertTrue(followed, followed.contains("阿明的话题") && !followed.contains("小红的话题"));
    }

    private static BaseListFragment page(HomeActivity home, int position) throws Exception {
        // The topics tab is found by the tag the bottom tab bar gives its first fragment. Its
        // pager holds the followed posts at page 1 and the ranking at page 2, as the tests use
        // them.
        TopicTabFragment topics = (TopicTabFragment) home.getSupportFragmentManager()
                .findFragmentByTag("cn.cydador.cydador.widget.main[0]");
        topics.viewPager.setCurrentItem(position);
        settle();
        // The adapter keeps its fragments keyed by position as a string.
        return (BaseListFragment) topics.pagerAdapter.fragments.get("" + position);
    }

    @Test
    public void bottomTabsShowTheirFragmentsAndAPostedTopicBringsHomeBack() throws Exception {
        HomeActivity home = home();
        android.widget.LinearLayout tabs = home.bottomTab.getTabs();
        ImageView shopsIcon = (ImageView) tabs.getChildAt(1).findViewById(R.id.tab_icon_normal);
        // The second tab starts with its normal icon taken from class_icon.
        assertEquals(R.drawable.class_icon, Shadows.shadowOf(shopsIcon.getDrawable()).getCreatedFromResId());
        // Indexed by tab. Tab 2 opens activities instead of a fragment, so it has no entry.
        Class<?>[] shown = {TopicTabFragment.class, PreferentialFragment.class, null, MessageFragment.class,
                UserCenterFragment.class};
        // Ends on tab 0, so the topics fragment is the one shown for the checks after the loop.
        for (int i : new int[] {1, 3, 4, 0}) {
            tabs.getChildAt(i).performClick();
            settle();
            assertEquals(View.VISIBLE, tabs.getChildAt(i).findViewById(R.id.tab_panel_check).getVisibility());
            assertEquals(shown[i], visibleFragment(home).getClass());
        }

        tabs.getChildAt(2).performClick();
        // The first press of the middle tab starts TipsPhotoActivity and the second starts
        // ImageSelectorActivity; neither changes the shown fragment.
        assertEquals(TipsPhotoActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tabs.getChildAt(2).performClick();
        assertEquals(ImageSelectorActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(TopicTabFragment.class, visibleFragment(home).getClass());

        tabs.getChildAt(4).performClick();
        // A topic.add broadcast sent while the user tab is shown switches back to topics and
        // clears that tab's check mark.
        home.sendBroadcast(new Intent("action.topic.add"));
        settle();
        assertEquals(TopicTabFragment.class, visibleFragment(home).getClass());
        assertEquals(View.GONE, tabs.getChildAt(4).findViewById(R.id.tab_panel_check).getVisibility());

        // the tabs set again with fewer than the selected tab's place: the first shows
        tabs.getChildAt(4).performClick();
        home.bottomTab.setTabItems(home.getSupportFragmentManager(), java.util.Arrays.asList(
                new TabSpec("话题", R.drawable.home_icon, R.drawable.home_icon_on, TopicTabFragment.class),
                new TabSpec("优惠", R.drawable.class_icon, R.drawable.class_icon_on, PreferentialFragment.class)));
        assertEquals(View.VISIBLE, tabs.getChildAt(0).findViewById(R.id.tab_panel_check).getVisibility());
        assertEquals(TopicTabFragment.class, visibleFragment(home).getClass());
    }

    private static android.support.v4.app.Fragment visibleFragment(HomeActivity home) {
        android.support.v4.app.Fragment visible = null;
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Null entries that the fragment manager may hold are skipped; a second visible
            // fragment fails the test.
            if (fragment != null && fragment.isVisible()) {
                assertEquals(null, visible);
                visible = fragment;
            }
        }
        return visible;
    }

    @Test
    public void rankingShowsTheChosenListFiltersAndOpensATopic() throws Exception {
        PreferenceUtil.putPreference(host, "gender", "0");
        HomeActivity home = home();
        // The viewer likes her topic before the ranking is opened.
        row(feed(home), "小红的话题").findViewById(R.id.help).performClick();
        settle();
        BaseListFragment ranking = page(home, 2);
        TextView tip = (TextView) ranking.getView().findViewById(R.id.rank_tip);
        // Default filters are 今日, 同城 and 男榜, with only the sex-1 poster listed.
        assertEquals("今日-同城-男榜", tip.getText().toString());
        String shown = texts(ranking.listView);
        assertTrue(shown, shown.contains("阿明") && !shown.contains("小红"));
        assertFalse(server.plainCalls.contains("topic/index_rank"));

        ranking.getView().findViewById(R.id.filter_icon).performClick();
        android.app.Dialog filter = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.icon_time_month).performClick();
        filter.findViewById(R.id.icon_sex_boy).performClick();
        filter.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals("总计-同城-女榜", tip.getText().toString());
        View first = row(ranking.listView, "小红");
        // Her row carries the one like given at the start of the test.
        assertEquals("1", ((TextView) first.findViewById(R.id.likeCountText)).getText().toString());
        assertTrue(texts(ranking.listView), !texts(ranking.listView).contains("阿明"));

        ((android.view.ViewGroup) first.findViewById(R.id.imageGrid)).getChildAt(0).performClick();
        // The started intent comes from tapping the first image in her row's grid, and it names
        // her topic.
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(FaceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(herTopic, next.getStringExtra("topicId"));

        // the pager drops the first page's view and makes it again, then the ranking's: each
        // shown page listens once (the ranking, the attention page)
        page(home, 0);
        page(home, 2);
        assertEquals(1, receivers("TopicBroadcastReceiver"));
        assertEquals(1, receivers("TopicEventReceiver"));
    }

    private static long receivers(String type) {
        // Counts the receivers registered with the application whose class has this simple name.
        return Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.broadcastReceiver.getClass().getSimpleName().equals(type)).count();
    }

    @Test
    public void searchFindsAUserByNicknameAndOpensThem() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = (EditText) search.findViewById(R.id.keywordInput);
        input.setText("小红");
        // The editor's search action starts the query, as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        ListView list = (ListView) search.findViewById(R.id.searchList);
        View found = row(list, "小红");
        // getPositionForView gives the row's adapter position, headers counted, for the click.
        list.performItemClick(found, list.getPositionForView(found), 0);
        Intent next = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(she.userId, next.getStringExtra("userId"));

        // An empty keyword still lists accounts, her among them.
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(texts(list).contains("小红"));

        // eleven matches: a full first page, and the eleventh once scrolled to the end
        for (int i = 10; i <= 20; i++) {
            // Phones 13900000110 to 13900000120 and nick names 路人10 to 路人20: eleven accounts of
            // sex 1.
            signUp("139000001" + i, "路人" + i, 1);
        }
        input.setText("路人");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The wrapped adapter counts result rows only, without the list's header and footer views.
        // The same adapter is read again after each load.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(10, rows.getCount());
        scrollToEnd(search, list);
        assertEquals(11, rows.getCount());
        scrollToEnd(search, list);
        // After the last page, the footer view at the list's end is the activity's noMoreView.
        assertSame(search.noMoreView, list.getAdapter().getView(list.getCount() - 1, null, list));
        // searched again after the end, the next page can load again
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // A new search starts from the first page again, with ten rows and the load-more footer.
        assertEquals(10, rows.getCount());
        assertSame(search.loadMoreView, list.getAdapter().getView(list.getCount() - 1, null, list));
    }

    private static void scrollToEnd(SearchActivity search, ListView list) throws Exception {
        // Selects the list's last position, footer included, then lets the looper lay it out.
        list.setSelection(list.getCount() - 1);
        shadowMainLooper().idle();
        // The activity's scroll listener is called directly with an idle state, as at the end of a
        // real scroll. With the end shown, it asks for the next page, and settle waits for it.
        search.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
    }
}
