/*
 * Drives the settings screen and the screens it opens against a running backend server, checking
 * what each action saves on the server and what the screens show afterwards. Each test signs up a
 * fresh user in start and makes it the in-memory signed-in user, so every screen opens as that
 * user; stop shuts the server down after each test. Saved values are read back through profile,
 * which calls the info endpoint again on every call, so waitFor loops that use it see the server's
 * latest state. The first test also stops the server partway through to check how screens react
 * when a save fails.
 */
package cn.cydador.cydador.activity.user;

import static cn.cydador.cydador.Screens.API;
import static cn.cydador.cydador.Screens.call;
import static cn.cydador.cydador.Screens.chatLogin;
import static cn.cydador.cydador.Screens.click;
import static cn.cydador.cydador.Screens.open;
import static cn.cydador.cydador.Screens.send;
import static cn.cydador.cydador.Screens.signUp;
import static cn.cydador.cydador.Screens.text;
import static cn.cydador.cydador.Screens.waitFor;
import static cn.cydador.cydador.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.UserStore;
import cn.cydador.server.BackendStandIn;

import com.cybevel.lib.base.LibBaseApplication;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The settings screen and the screens it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * Started fresh for each test and stopped in stop; tests that stop it themselves rely on a
     * second stop being harmless.
     */
    private BackendStandIn server;
    /**
     * The user signed up in start; the same object is read after the screens close, so changes the
     * screens make to it show up here.
     */
    private User me;

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start();
        me = signUp(server, "13800000031");
        // Screens read the signed-in user from this static field, so setting it lets them open
        // without going through a login.
        BaseApplication.localUser = me;
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void chatLevelAndANoticeSwitchAreSavedAndKept() throws Exception {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        click(setting.findViewById(R.id.accept_who));
        // The settings click only records an intent; building the activity from that intent is
        // what actually runs the levels screen.
        ActivityController<AcceptWhoActivity> levels = Robolectric.buildActivity(AcceptWhoActivity.class,
                waitForStart(AcceptWhoActivity.class)).setup();
        AcceptWhoActivity accept = levels.get();
        // The tag holds each level icon's selected state, so TRUE on A means level A is the
        // default before anything is picked.
        assertEquals(Boolean.TRUE, accept.levelIconA.getTag());
        // The level texts are only filled once the screen's own load has set acceptWho, so
        // checking the B text earlier could see it empty.
        waitFor(() -> accept.acceptWho != null);
        assertEquals("颜币数超过B档(15)", text(accept, R.id.level_b_text));
        click(accept.levelIconC);
        // Picking C is saved to the server as chat_level "2"; the loop re-reads the profile until
        // that save has arrived.
        waitFor(() -> "2".equals(profile().getString("chat_level")));
        levels.destroy();
        // After the screen closes, the shared user object holds "15", the same figure the B text
        // showed.
        assertEquals("15", me.chatValue);
        AcceptWhoActivity reopened = Robolectric.setupActivity(AcceptWhoActivity.class);
        // A newly opened screen marks C and unmarks A, so the choice is read back rather than kept
        // only in the closed screen.
        assertEquals(Boolean.TRUE, reopened.levelIconC.getTag());
        assertEquals(Boolean.FALSE, reopened.levelIconA.getTag());

        click(setting.findViewById(R.id.notice_set));
        ActivityController<NoticeActivity> notices = Robolectric.buildActivity(NoticeActivity.class,
                waitForStart(NoticeActivity.class)).setup();
        NoticeActivity notice = notices.get();
        // getCreatedFromResId tells which drawable resource the switch shows, on or off.
        assertEquals(R.drawable.switch_on, shadowOf(notice.commentSwitch.getDrawable()).getCreatedFromResId());
        click(notice.commentSwitch);
        // The switch flips to off at once, before the server answers.
        assertEquals(R.drawable.switch_off, shadowOf(notice.commentSwitch.getDrawable()).getCreatedFromResId());
        waitFor(() -> "0".equals(profile().getString("comment_notify")));
        // Only comment_notify changes; letter_notify stays "1", so each switch saves just its own
        // field.
        assertEquals("1", profile().getString("letter_notify"));
        notices.destroy();
        ImageView kept = Robolectric.setupActivity(NoticeActivity.class).commentSwitch;
        assertEquals(R.drawable.switch_off, shadowOf(kept.getDrawable()).getCreatedFromResId());

        // with the backend away: a notice switched off turns on again, the levels' progress closes
        server.stop();
        ImageView letters = Robolectric.setupActivity(NoticeActivity.class).letterSwitch;
        click(letters);
        // The flip is shown before the request fails, and the next line waits for it to revert to
        // on.
        assertEquals(R.drawable.switch_off, shadowOf(letters.getDrawable()).getCreatedFromResId());
        waitFor(() -> shadowOf(letters.getDrawable()).getCreatedFromResId() == R.drawable.switch_on);
        Robolectric.setupActivity(AcceptWhoActivity.class);
        // Waits for the progress dialog of the levels screen to close after its load fails.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void blacklistListsTheBlockedAndUnblocksOne() throws Exception {
        User first = signUp(server, "13800000032");
        User second = signUp(server, "13800000033");
        // Both users are blocked on the server, but only the first is also put on the chat
        // blacklist below.
        call(API + "user_blocked&a=add", me, "to_user_id", first.userId);
        call(API + "user_blocked&a=add", me, "to_user_id", second.userId);
        chatLogin(me);
        EMContactManager.getInstance().addUserToBlackList(first.IMUserName, true);

        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        click(setting.findViewById(R.id.black_list));
        BlackNameActivity blacklist = open(BlackNameActivity.class);
        assertEquals("黑名单", text(blacklist, R.id.title_text));
        // The list fills from the server, so the wait ends once both blocked users are in it.
        waitFor(() -> blacklist.adapter.getCount() == 2);
        ListView list = blacklist.listView;
        // Builds row 0 straight from the adapter; it holds the first user blocked.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(first.nickName, text(row, R.id.item_name_text));
        // The date view in the row doubles as the unblock control and its text turns into "已解除"
        // once the server confirms.
        click(row.findViewById(R.id.detail_date_text));
        waitFor(() -> "已解除".equals(text(row, R.id.detail_date_text)));
        // Reads the server's block list again: only the second user is left.
        JSONObject left = call(API + "user_blocked&a=index", me, "page_num", "1").getJSONObject("RESPONSE_INFO");
        assertEquals(1, left.getJSONArray("list").length());
        assertEquals(second.userId, left.getJSONArray("list").getJSONObject(0).getString("user_id"));
        // the chat stand-in takes his messages again
        waitFor(() -> send(first, me) == 0);

        click(blacklist.findViewById(R.id.back_button));
        assertTrue(blacklist.isFinishing());
    }

    @Test
    public void clearsTheCacheShowsAboutAndIntroductionRatesAndLogsOut() throws Exception {
        // With this value set and stored, the settings screen hides the text_entication view.
        me.upFileHeadAuthType = 1;
        UserStore.saveUser(me);
        chatLogin(me);
        // A one-byte file in the image directory gives clearing the cache something to delete.
        File cached = new File(LibBaseApplication.imageDirectory, "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(1);
        }
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("设置", text(setting, R.id.active_text));
        assertEquals(View.GONE, setting.findViewById(R.id.text_entication).getVisibility());
        click(setting.findViewById(R.id.text_entication_tips));
        waitForStart(EnticationTipsActivity.class);

        click(setting.findViewById(R.id.clear_cache_setting));
        waitFor(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        // Clearing the cache deletes cached images but keeps the database file.
        assertTrue(LibBaseApplication.dbFile.exists());

        click(setting.findViewById(R.id.about_us));
        assertTrue(text(open(AboutUsActivity.class), R.id.about_us_version_text).startsWith("版本 "));
        click(setting.findViewById(R.id.rate_us));
        // waitForStart(null) accepts any started activity; the rate button opens the market page
        // for this package.
        assertEquals("market://details?id=" + setting.getPackageName(), waitForStart(null).getDataString());
        PlayIntroduceActivity introduce = Robolectric.setupActivity(PlayIntroduceActivity.class);
        assertEquals("玩法介绍", text(introduce, R.id.active_text));
        // The introduction screen loads its fixed page into the web view as soon as it is set up.
        assertEquals("http://203.0.113.10/intro.html", shadowOf(introduce.webView).getLastLoadedUrl());

        click(setting.findViewById(R.id.logout_btn));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent guide = waitForStart(GuideLoginActivity.class);
        // The guide login starts in a cleared task, so back cannot return to the signed-out
        // screens.
        assertTrue((guide.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(setting.isFinishing());
        assertNull(BaseApplication.localUser);
        assertNull(UserStore.getUser().userId);
        assertNull(EMChatManager.getInstance().getCurrentUser());
        // After logout the server answers the old user's info request with status 400.
        assertEquals(400, call(API + "user&a=info", me, "get_user_id", me.userId).getInt("RESPONSE_STATUS"));
    }

    /**
     * Fetches the user's profile data afresh from the server each time it is called.
     */
    private JSONObject profile() throws Exception {
        return call(API + "user&a=info", me, "get_user_id", me.userId).getJSONObject("RESPONSE_INFO")
                .getJSONObject("data");
    }
}
