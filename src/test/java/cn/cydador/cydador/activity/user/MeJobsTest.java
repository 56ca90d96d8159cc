/*
 * Exercises the user-centre fragment and the screens it leads to under Robolectric, with a
 * BackendStandIn server started per test and no user signed in at the start. Accounts are made
 * through the app's own request path. send() posts one request as BaseApplication.localUser.
 * signUp() registers with the server's SMS code, sets a nickname and sex, reloads and stores the
 * user. reload() replaces localUser with the server's copy. Tests switch localUser by hand to act
 * as different accounts, then build screens, act on them and check both the views and the server's
 * record, waiting for asynchronous answers with waitFor.
 */
package cn.cydador.cydador.activity.user;

import static cn.cydador.cydador.Screens.request;
import static cn.cydador.cydador.Screens.text;
import static cn.cydador.cydador.Screens.texts;
import static cn.cydador.cydador.Screens.waitFor;
import static cn.cydador.cydador.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.LauncherActivity;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.home.HomeActivity;
import cn.cydador.cydador.activity.home.TopicTabFragment;
import cn.cydador.cydador.activity.preferential.PreferentialDetailActivity;
import cn.cydador.cydador.api.HttpRequests;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.crop.CropActivity;
import cn.cydador.cydador.util.JsonParser;
import cn.cydador.cydador.util.UserStore;
import cn.cydador.server.BackendStandIn;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The me tab, editing one's data, the photo authentication and the lists, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    /**
     * Prefix of the user API; each call appends its action and, for signed calls, the {user_id}
     * and {auth_token} placeholders.
     */
    private static final String USER = "http://www.server.example/?m=api&c=user&a=";

    private BackendStandIn server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start();
        app = RuntimeEnvironment.getApplication();
        // Cleared so no account from an earlier test is signed in; each test signs up its own.
        BaseApplication.localUser = null;
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /** One of the app's requests, sent as the signed-in user: the answer (its data part if named), or the refusal's tips. */
    private String send(String url, String data, String... params) throws Exception {
        return request(entity -> HttpRequests.send(app, HttpEntity.Method.POST, entity, url, data), params);
    }

    /** A new account with a nickname and sex, signed in as the register answer leaves it, and stored. */
    private User signUp(String phone, String nickName, int sex) throws Exception {
        // Registering needs a code sent first; server.smsCode gives the code the server issued for
        // this phone.
        send(USER + "sendsms&type=register", null, "telephone", phone);
        // The register answer's data part becomes localUser, so the edit below is signed as the
        // new account.
        BaseApplication.localUser = JsonParser.fromJson(send(USER + "register", "data", "telephone", phone,
                "password", "pw123456", "captcha", server.smsCode(phone)), User.class);
        send(USER + "edit_info&user_id={user_id}&auth_token={auth_token}", null, "nick_name", nickName, "sex", "" + sex);
        // Reloaded so the returned and stored user carries the nickname and sex just set.
        User user = reload(BaseApplication.localUser);
        // Stored through UserStore, which the restart in the editing test relies on.
        UserStore.saveUser(user);
        return user;
    }

    /** The user as the server now has it, still signed in. */
    private User reload(User user) throws Exception {
        // Set first so the info request is signed as this user.
        BaseApplication.localUser = user;
        User fresh = JsonParser.fromJson(send(USER + "info", "data", "user_id", user.userId, "get_user_id", user.userId), User.class);
        return BaseApplication.localUser = fresh;
    }

    /** A topic posted by the user: its id. */
    private String post(User as, String content) throws Exception {
        // localUser is switched to the poster and stays so after the call; the answer's topic_id
        // part is returned.
        BaseApplication.localUser = as;
        return send("http://www.faceapp.example/?m=api&c=topic&a=add&user_id={user_id}&auth_token={auth_token}",
                "topic_id", "content", content, "upfile", "http://www.server.example/uploads/1.png");
    }

    /** A plain picture written where the album, the camera or the crop leaves it. */

    private static File picture(String path) throws Exception {
        // Creates any missing parent folders, then writes a 300 by 200 single-colour PNG.
        File file = new File(path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** The rows a list shows (its adapter's views, headers and footers included), one text each. */
    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        // Asks the adapter for every position, not just the rows laid out on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row's texts go on one line, so assertions match substrings such as a name
            // followed by the row's other texts.
            out.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return out.toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Builds the activity with the given intent and takes it through setup.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static UserCenterFragment userCentre(FragmentActivity host) throws Exception {
        UserCenterFragment centre = new UserCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, centre).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        // The like count is filled once the user's data has come back, so returning after it means
        // the fragment has loaded.
        waitFor(() -> centre.likeCountView.getText().length() > 0);
        return centre;
    }

    @Test
    public void userCentreShowsTheUserAndOpensEachEntry() throws Exception {
        // He posts a topic, and a second account likes it and follows him, so he has one like, one
        // like to spend and one fan.
        User he = signUp("13900000011", "阿明", 1);
        send(USER + "edit_info&user_id={user_id}&auth_token={auth_token}", null, "province", "广东省", "city", "广州市",
                "description", "爱拍照");
        String topic = post(he, "阿明的话题");
        signUp("13900000012", "小红", 2);
        send("http://www.server.example/?m=api&c=topic_like&a=add&user_id={user_id}&auth_token={auth_token}", null,
                "topic_id", topic);
        send("http://www.server.example/?m=api&c=user_attention&a=add&user_id={user_id}&auth_token={auth_token}", null,
                "to_user_id", he.userId);
        // he signs in again: the first place of today's and this week's ranking are his two honours
        BaseApplication.localUser = he;
        // Reloaded as himself, so the centre reads his new counts.
        he = reload(he);

        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        UserCenterFragment centre = userCentre(host);
        View tab = centre.getView();
        assertEquals("阿明", centre.nicknameView.getText().toString());
        assertEquals("广东省 广州市", centre.locationView.getText().toString());
        assertEquals("爱拍照", centre.descriptionView.getText().toString());
        // Likes 1, spent 0, available 1, following 0, fans 1.
        assertEquals("1|0|1|0|1", centre.likeCountView.getText() + "|" + centre.likeConsumeCountView.getText() + "|"
                + centre.likeNowCountView.getText() + "|" + centre.attentionCountView.getText() + "|"
                + centre.fansCountView.getText());
        assertEquals(View.VISIBLE, centre.topBadgeContainer.getVisibility());
        // success_times shows his two honours, and the badge container is visible.
        assertEquals("2", ((TextView) tab.findViewById(R.id.success_times)).getText().toString());
        // The centre stored what it read: the stored user has the one like.
        assertEquals(1, UserStore.getUser().likeCount);

        // Each entry's view and the screen its press starts; following and fans both open
        // UserAttentionActivity, told apart by the type extra.
        Object[][] entries = {{R.id.honors, MyHonorsActivity.class}, {R.id.my_go, MyGoActivity.class},
                {R.id.topic, MyTopicActivity.class}, {R.id.exchange, ExchangeActivity.class},
                {R.id.following, UserAttentionActivity.class}, {R.id.fans, UserAttentionActivity.class},
                {R.id.avatar, EditPrivateActivity.class}, {R.id.setting, SettingActivity.class},
                {R.id.introduce, PlayIntroduceActivity.class}};
        for (Object[] entry : entries) {
            tab.findViewById((Integer) entry[0]).performClick();
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            // Fans are opened with type 2.
            if (entry[0].equals(R.id.fans)) {
                assertEquals(2, next.getIntExtra("type", 0));
            }
        }

        // a user with no honours has no honours row
        signUp("13900000013", "看客", 2);
        // A third account, signed in by signUp, gets a new centre in a new host.
        View other = userCentre(Robolectric.setupActivity(FragmentActivity.class)).getView();
        assertEquals(View.GONE, other.findViewById(R.id.honors_row).getVisibility());
        assertEquals(View.INVISIBLE, other.findViewById(R.id.success_badge_holder).getVisibility());
    }

    @Test
    public void firstDataAfterSignUpIsSentAndStored() throws Exception {
        // An empty nickname at sign-up, so the data screen's submit can be tried without one.
        signUp("13900000021", "", 2);
        UserDataActivity data = Robolectric.setupActivity(UserDataActivity.class);
        // with no located city the wheels' city stands, not "null"
        assertFalse(text(data, R.id.cityText).contains("null"));
        ((EditText) data.findViewById(R.id.nickNameEdit)).setText("");
        // With the nickname cleared, submit is refused with a toast and starts nothing.
        data.findViewById(R.id.submitButton).performClick();
        waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(app).getNextStartedActivity() == null);

        ((EditText) data.findViewById(R.id.nickNameEdit)).setText("小明");
        data.findViewById(R.id.cityText).performClick();
        // The city picker is a popup; its province wheel drives its city wheel.
        View picker = data.popup.getContentView();
        WheelView provinces = (WheelView) picker.findViewById(R.id.provinceWheel);
        // Province 5 first, so the move to 6 below is a change of province.
        provinces.setCurrentItem(5);
        // the city left is not in 江苏省: its middle city, where the city wheel already stands
        provinces.setCurrentItem(6);
        picker.findViewById(R.id.confirmButton).performClick();
        assertEquals("江苏省    苏州市", text(data, R.id.cityText));
        // Back to province 5, then city 2 on the city wheel: confirming shows that pair.
        provinces.setCurrentItem(5);
        ((WheelView) picker.findViewById(R.id.cityWheel)).setCurrentItem(2);
        picker.findViewById(R.id.confirmButton).performClick();
        assertEquals("浙江省    温州市", text(data, R.id.cityText));
        data.findViewById(R.id.submitButton).performClick();
        // Submitting sends the data and then starts home.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // in a new task, with the sign-up screens cleared away
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The progress dialog is dismissed once home has been started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The stored user holds the submitted nickname and the last confirmed province and city.
        User stored = UserStore.getUser();
        // male is the choice the screen starts with
        assertEquals("小明 1 浙江省 温州市", stored.nickName + " " + stored.sex + " " + stored.province + " " + stored.city);
        // The stored and signed-in user share one token.
        assertEquals(stored.authToken, BaseApplication.localUser.authToken);
    }

    @Test
    public void editedNameGenderCityAndPhotoAreKeptAfterARestart() throws Exception {
        signUp("13900000031", "小红", 2);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        UserCenterFragment centre = userCentre(host.get());
        // The time the centre first read the user, for the two-second rule below.
        long opened = System.currentTimeMillis();
        centre.avatarView.performClick();
        // The avatar press starts the edit screen; it is built from that intent.
        EditPrivateActivity edit = open(EditPrivateActivity.class, shadowOf(host.get()).getNextStartedActivity());
        // The edit screen opens with the stored nickname and the female choice for sex 2.
        assertEquals("小红", text(edit, R.id.nickname_edit));
        assertTrue(((RadioButton) edit.findViewById(R.id.female_button)).isChecked());

        ((EditText) edit.findViewById(R.id.nickname_edit)).setText("新名字");
        edit.findViewById(R.id.male_button).performClick();
        edit.findViewById(R.id.city_text).performClick();
        View picker = edit.cityPopup.getContentView();
        WheelView provinces = (WheelView) picker.findViewById(R.id.wheel_view);
        // A city chosen under province 5 does not carry over into province 6: confirming shows the
        // same pair as on the data screen. Province 5 with city 0 then gives its first city.
        provinces.setCurrentItem(5);
        ((WheelView) picker.findViewById(R.id.city_wheel)).setCurrentItem(1);
        provinces.setCurrentItem(6);
        picker.findViewById(R.id.city_confirm).performClick();
        assertEquals("江苏省    苏州市", text(edit, R.id.city_text));
        provinces.setCurrentItem(5);
        ((WheelView) picker.findViewById(R.id.city_wheel)).setCurrentItem(0);
        picker.findViewById(R.id.city_confirm).performClick();
        assertEquals("浙江省    杭州市", text(edit, R.id.city_text));

        // the photo: picked from the album, cropped, compressed and uploaded
        edit.findViewById(R.id.avatar_view).performClick();
        // The photo dialog's first choice picks from the album.
        View choice = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.cybevel.lib.ViewIds.dialogLayout)).getChildAt(0);
        assertEquals("从相册选择", ((TextView) choice).getText().toString());
        choice.performClick();
        // ACTION_PICK is started for a result; the test writes a picture and answers with its file
        // URI.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = picture(BaseApplication.imageDirectory + "/album.png");
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The pick's result starts the crop screen for a result.
        Intent cropping = shadowOf(edit).getNextStartedActivityForResult().intent;
        // visible() attaches the crop screen's window, so its views have a size before the crop is
        // taken.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropping).setup().visible().get();
        crop.findViewById(R.id.complete_crop).performClick();
        waitFor(crop::isFinishing);
        // The crop's own result code and intent are handed back to the edit screen, which uploads
        // the picture; headUploadUrl then points into the uploads folder.
        shadowOf(edit).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitFor(() -> edit.headUploadUrl.startsWith("http://www.server.example/uploads/"));

        // Saving finishes the screen with a toast; the server's copy then has every edited field
        // and the uploaded photo.
        edit.findViewById(R.id.save_button).performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改资料成功", ShadowToast.getTextOfLatestToast());
        User saved = reload(BaseApplication.localUser);
        assertEquals("新名字 1 浙江省 杭州市 " + edit.headUploadUrl,
                saved.nickName + " " + saved.sex + " " + saved.province + " " + saved.city + " " + saved.upFileHead);

        // back on the me tab, which reads the user again (at most once in two seconds) and stores it
        Thread.sleep(Math.max(0, opened + 2100 - System.currentTimeMillis()));
        // Pausing and resuming the host makes the centre read the user again.
        host.pause().resume();
        waitFor(() -> "新名字".equals(centre.nicknameView.getText().toString()));
        assertEquals("浙江省 杭州市", centre.locationView.getText().toString());

        // the app starts again with the stored user
        BaseApplication.localUser = null;
        // With localUser cleared, the launcher can reach home only through the stored user.
        Robolectric.setupActivity(LauncherActivity.class);
        waitForStart(HomeActivity.class);
        EditPrivateActivity again = Robolectric.setupActivity(EditPrivateActivity.class);
        assertEquals("新名字", text(again, R.id.nickname_edit));
        assertTrue(((RadioButton) again.findViewById(R.id.male_button)).isChecked());
        assertEquals("浙江省    杭州市", text(again, R.id.city_text));
        // The signed-in user restored from the store carries the uploaded photo.
        assertEquals(saved.upFileHead, BaseApplication.localUser.upFileHead);

        // a later edit without a new photo keeps the photo
        ((EditText) again.findViewById(R.id.description_edit)).setText("爱旅行");
        // Saved without a new photo: the server keeps the earlier upFileHead.
        again.findViewById(R.id.save_button).performClick();
        waitFor(again::isFinishing);
        User later = reload(BaseApplication.localUser);
        assertEquals("爱旅行 " + saved.upFileHead, later.description + " " + later.upFileHead);
    }

    @Test
    public void authenticationPhotoIsTakenCroppedUploadedAndShown() throws Exception {
        signUp("13900000041", "小红", 2);
        // A new account has no authentication: the none layout shows and the passed layout does
        // not.
        EnticationTipsActivity tips = Robolectric.setupActivity(EnticationTipsActivity.class);
        assertTrue(shown(tips, R.id.auth_none_layout) && !shown(tips, R.id.auth_passed_layout));

        tips.findViewById(R.id.photo_button).performClick();
        // The camera is started for a result with an output URI; the test writes a picture there
        // and answers with no data.
        Intent camera = shadowOf(tips).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        picture(((Uri) camera.getParcelableExtra("output")).getPath());
        shadowOf(tips).receiveResult(camera, Activity.RESULT_OK, null);
        // The camera's result starts a crop for a result, again with an output URI that the test
        // fills.
        Intent cropping = shadowOf(tips).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", cropping.getAction());
        picture(((Uri) cropping.getParcelableExtra("output")).getPath());
        shadowOf(tips).receiveResult(cropping, Activity.RESULT_OK, new Intent());

        // After the upload, the passed layout replaces the other two.
        waitFor(() -> shown(tips, R.id.auth_passed_layout));
        assertTrue(!shown(tips, R.id.auth_none_layout) && !shown(tips, R.id.auth_pending_layout));
        User user = reload(BaseApplication.localUser);
        // The server's auth photo is the path the screen uploaded, in the uploads folder, with
        // type 1.
        assertEquals(tips.headAuthPath, user.upFileHeadAuth);
        assertTrue(user.upFileHeadAuth.startsWith("http://www.server.example/uploads/"));
        assertEquals(1, user.upFileHeadAuthType);
    }

    @Test
    public void listsShowWhatTwoAccountsDidAndFollowFromTheList() throws Exception {
        // She signs up first and he second, so signUp leaves him signed in for the requests below.
        User she = signUp("13900000052", "小红", 2);
        User he = signUp("13900000051", "阿明", 1);
        String topic = post(he, "阿明的话题");
        send("http://www.server.example/?m=api&c=user_attention&a=add&user_id={user_id}&auth_token={auth_token}", null,
                "to_user_id", she.userId);
        // Type 2 for shop 1 and type 1 for shop 2; the list shows them as been and wanted.
        String went = "http://www.server.example/?m=api&c=shop_user_went&a=add&user_id={user_id}&auth_token={auth_token}";
        send(went, null, "shop_id", "1", "type", "2");
        send(went, null, "shop_id", "2", "type", "1");
        // The authentication photo is uploaded before the coupon is bought at shop 1.
        send(USER + "authentication_upfile_head&user_id={user_id}&auth_token={auth_token}", null,
                "upfile_head_auth", "http://www.server.example/uploads/me.png");
        send("http://www.app-host.example/?m=api&c=coupon&a=buy&user_id={user_id}&auth_token={auth_token}", null,
                "shop_id", "1", "coupon_id", "101");
        // As her: like his topic and follow him back, then switch back to him.
        BaseApplication.localUser = she;
        send("http://www.server.example/?m=api&c=topic_like&a=add&user_id={user_id}&auth_token={auth_token}", null,
                "topic_id", topic);
        send("http://www.server.example/?m=api&c=user_attention&a=add&user_id={user_id}&auth_token={auth_token}", null,
                "to_user_id", he.userId);
        BaseApplication.localUser = he;

        // The static filter is set for MyTopicActivity and set to 0 afterwards, as it is shared by
        // every screen that reads it.
        TopicTabFragment.genderValue = "2";   // home's default filter for a man: the other sex
        MyTopicActivity topics = Robolectric.setupActivity(MyTopicActivity.class);
        waitFor(() -> rows((ListView) topics.findViewById(R.id.recommend_list)).contains("阿明的话题"));
        TopicTabFragment.genderValue = "0";
        // who liked it, as a topic's like count opens it
        UserAttentionActivity liked = open(UserAttentionActivity.class, new Intent(app, UserAttentionActivity.class)
                .putExtra("type", 3).putExtra("topicId", topic));
        // Type 3 with a topic id lists the accounts that liked it; her name appears under the
        // list's title.
        waitFor(() -> rows(liked.listView).contains("小红"));
        assertEquals("颜币来源", text(liked, R.id.active_text));

        MyHonorsActivity honours = Robolectric.setupActivity(MyHonorsActivity.class);
        waitFor(() -> rows(honours.listView).contains("全国本周热榜"));
        // Position 1 holds his first honour, today's ranking, with its rank icon shown.
        View first = honours.listView.getAdapter().getView(1, null, honours.listView);
        assertEquals("全国今日热榜", ((TextView) first.findViewById(R.id.nameText)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.rankIcon).getVisibility());

        MyGoActivity goes = Robolectric.setupActivity(MyGoActivity.class);
        // Shop 2's wanted row comes first and shop 1's been row after it, so position 1 opens shop
        // 1.
        waitFor(() -> rows(goes.listView).startsWith("老街甜品|想去|"));
        assertTrue(rows(goes.listView).contains("街角咖啡|去过|"));
        goes.listView.performItemClick(null, 1, 0);
        assertEquals("1", shadowOf(goes).getNextStartedActivity().getStringExtra("shopId"));

        ExchangeActivity exchanges = Robolectric.setupActivity(ExchangeActivity.class);
        waitFor(() -> rows(exchanges.listView).contains("到店九折"));
        // The exchange row opens the shop's detail; the back button finishes the list.
        exchanges.listView.performItemClick(null, 0, 0);
        assertEquals(PreferentialDetailActivity.class.getName(),
                shadowOf(exchanges).getNextStartedActivity().getComponent().getClassName());
        exchanges.findViewById(R.id.back_button).performClick();
        assertTrue(exchanges.isFinishing());

        // Type 2 lists fans, type 1 following.
        UserAttentionActivity fans = open(UserAttentionActivity.class, new Intent(app, UserAttentionActivity.class).putExtra("type", 2));
        waitFor(() -> rows(fans.listView).contains("小红"));
        assertEquals("我的粉丝", text(fans, R.id.active_text));

        // following: she follows back, so both follow each other; unfollow and follow again from the row
        UserAttentionActivity following = open(UserAttentionActivity.class, new Intent(app, UserAttentionActivity.class).putExtra("type", 1));
        waitFor(() -> rows(following.listView).contains("小红|获得 0 个赞|互相关注|"));
        // Each press of the row's attention button flips the follow: mutual, then unfollowed, then
        // followed again.
        following.listView.getAdapter().getView(0, null, following.listView).findViewById(R.id.attention_button).performClick();
        waitFor(() -> rows(following.listView).contains("小红|获得 0 个赞|关注|"));
        // The unfollow reaches the server too: his attention count falls to 0.
        waitFor(() -> reload(he).attentionCount == 0);
        following.listView.getAdapter().getView(0, null, following.listView).findViewById(R.id.attention_button).performClick();
        waitFor(() -> rows(following.listView).contains("小红|获得 0 个赞|已关注|"));
        // the three lists were asked for over https (the test's own calls above go over http)
        assertFalse(server.plainCalls.contains("user/attention") || server.plainCalls.contains("user/fans")
                || server.plainCalls.contains("topic_like/index"));
    }

    @Test
    public void listsOfANewAccountShowTheirEmptyStates() throws Exception {
        signUp("13900000061", "看客", 2);
        // A new account with nothing posted, ranked, visited, exchanged or followed: each list
        // ends in its empty view.
        MyTopicActivity topics = Robolectric.setupActivity(MyTopicActivity.class);
        waitFor(() -> shown(topics, R.id.empty_container));

        MyHonorsActivity honours = Robolectric.setupActivity(MyHonorsActivity.class);
        waitFor(() -> shown(honours, R.id.empty_view));
        assertEquals("大大,暂无您的荣誉记录哦~", text(honours, R.id.empty_text));
        MyGoActivity goes = Robolectric.setupActivity(MyGoActivity.class);
        waitFor(() -> shown(goes, R.id.empty_view));
        ExchangeActivity exchanges = Robolectric.setupActivity(ExchangeActivity.class);
        waitFor(() -> shown(exchanges, R.id.empty_view));
        // Type 1 and type 2, following and fans, each show the empty view with the loading view
        // hidden.
        for (int type = 1; type <= 2; type++) {
            UserAttentionActivity list = open(UserAttentionActivity.class, new Intent(app, UserAttentionActivity.class).putExtra("type", type));
            waitFor(() -> shown(list, R.id.empty_view) && !shown(list, R.id.loading_view));
        }
    }
}
