/*
 * Drives another user's profile screen against a BackendStandIn server started fresh for each
 * test, with Screens helpers doing the sign-ups, API calls, clicks and polling. The first test
 * sets up a poster through direct API calls, views the profile as a second signed-in user, and
 * checks the header, topics, visits, following and liking against what the server then reports.
 * The second test has two chat-logged-in users take turns as BaseApplication.localUser, blocking,
 * reporting and trying to chat, and checks each side's view and the server's records.
 */
package cn.cydador.cydador.activity.user;

import static cn.cydador.cydador.Screens.API;
import static cn.cydador.cydador.Screens.call;
import static cn.cydador.cydador.Screens.chatLogin;
import static cn.cydador.cydador.Screens.click;
import static cn.cydador.cydador.Screens.open;
import static cn.cydador.cydador.Screens.postTopic;
import static cn.cydador.cydador.Screens.send;
import static cn.cydador.cydador.Screens.signUp;
import static cn.cydador.cydador.Screens.text;
import static cn.cydador.cydador.Screens.waitFor;
import static cn.cydador.cydador.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.cydador.cydador.EMChat.activity.ChatActivity;
import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.PreferenceUtil;
import cn.cydador.cydador.widget.AttentionButton;
import cn.cydador.server.BackendStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Another user's profile against the backend stand-in: topics, visits, follow, block, report, chat. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailJobsTest {

    /**
     * Started in start() and stopped in stop() around each test, so each test signs up its own
     * users.
     */
    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /**
     * The poster's profile is filled in through the API, then viewed as a different account, so
     * the follow and like buttons act on someone else.
     */
    @Test
    public void profileShowsTheUserTheirTopicsAndVisitsAndFollowsThem() throws Exception {
        User poster = signUp(server, "13800000021");
        // Profile fields, one topic and one visit are set straight through the API as the poster,
        // not through any screen.
        call(API + "user&a=edit_info", poster, "nick_name", "阿明", "province", "广东", "city", "深圳",
                "description", "爱喝咖啡");
        String topicId = postTopic(poster, "阿明的话题");
        call(API + "shop_user_went&a=add", poster, "shop_id", "1", "type", "2");
        // Switching localUser makes the screen opened next act as this second account.
        BaseApplication.localUser = signUp(server, "13800000022");

        UserDetailActivity detail = openDetail(poster.userId);
        // Once openDetail has seen the user loaded, the latest dialog must already be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("阿明", text(detail, R.id.topTitleText));
        assertEquals("广东 深圳", text(detail, R.id.bottomTitleText));
        assertEquals("爱喝咖啡", detail.headerViews.descriptionText.getText().toString());
        // A freshly signed-up poster shows no top-times row.
        assertEquals(View.GONE, detail.headerViews.topTimesLayout.getVisibility());
        // Topics and visits load separately, so both counts are polled together; each list must
        // hold exactly the one item posted above.
        waitFor(() -> detail.adapter.getCount() == 1 && detail.headerViews.wentListLayout.getChildCount() == 1);
        assertEquals("阿明的话题", detail.adapter.getItem(0).content);
        View went = detail.headerViews.wentListLayout.getChildAt(0);
        // The shop name for shop_id 1 comes from the server's own data, since the test only posted
        // the id.
        assertEquals("街角咖啡", ((TextView) went.findViewById(R.id.wentShopText)).getText().toString());
        assertEquals("去过", ((TextView) went.findViewById(R.id.wentContentText)).getText().toString());

        // The button state flips at once on click, while the server's fans_count is polled until
        // it agrees.
        click(detail.headerViews.attentionButton);
        assertEquals(AttentionButton.State.ATTENDED, detail.headerViews.attentionButton.getState());
        waitFor(() -> info(poster.userId, poster).getInt("fans_count") == 1);
        // A second click unfollows, bringing fans_count back to zero.
        click(detail.headerViews.attentionButton);
        assertEquals(AttentionButton.State.UN_ATTEND, detail.headerViews.attentionButton.getState());
        waitFor(() -> info(poster.userId, poster).getInt("fans_count") == 0);

        // the eighth like asks for a rating, whose positive button opens the market
        PreferenceUtil.putPreference(detail, "praiseCount", 8);
        // Position 1 of the ListView's adapter is used for the topic that detail.adapter holds at
        // 0; clicking its help view sends the like.
        detail.listView.getAdapter().getView(1, null, detail.listView).findViewById(R.id.help).performClick();
        // Polls the article endpoint until the like is stored, after which the rating dialog is
        // the latest dialog.
        waitFor(() -> call(API + "topic&a=article", poster, "topic_id", topicId)
                .getJSONObject("RESPONSE_INFO").getJSONObject("data").getInt("like_count") == 1);
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The intent started by the positive button must carry a market details link.
        assertTrue(waitForStart(null).getData().toString().startsWith("market://details?id="));

        click(detail.headerViews.attentionLayout);
        // Tapping the follow count opens the follow list with type 1 in its extras.
        assertEquals(1, waitForStart(UserAttentionActivity.class).getIntExtra("type", 0));
        click(detail.headerViews.wentLayout);
        // open returns the DetailWentActivity the click started; its title is built from the
        // poster's nickname.
        DetailWentActivity visits = open(DetailWentActivity.class);
        assertEquals("阿明的去向", text(visits, R.id.title_text));
        // The list is read only after its loading indicator is gone, or the count could still be
        // zero.
        waitFor(() -> visits.findViewById(R.id.loading_indicator).getVisibility() == View.GONE);
        assertEquals(1, visits.listView.getCount());
        assertEquals("街角咖啡", text(visits.listView.getAdapter().getView(0, null, visits.listView), R.id.item_title_text));
        click(visits.findViewById(R.id.back_button));
        // The back button finishes the visits screen.
        assertTrue(visits.isFinishing());

        // honours without a best place show no place (not the honours' count)
        detail.user.topTimes = "2";
        detail.user.topBest = "";
        // showUser re-renders the header from the edited user without a new request, and with no
        // best place neither the rank image nor the rank number may show.
        UserDetailActivity.showUser(detail, detail.user);
        assertEquals(View.GONE, detail.headerViews.rankImage.getVisibility());
        assertEquals(View.GONE, detail.headerViews.rankNumberLayout.getVisibility());
    }

    @Test
    public void blockingReportingAndChatAsEachSideSeesThem() throws Exception {
        User him = signUp(server, "13800000023");
        User me = signUp(server, "13800000024");
        // Both accounts log in to chat so that send() can pass a message between them.
        chatLogin(him);
        chatLogin(me);
        BaseApplication.localUser = me;
        UserDetailActivity detail = openDetail(him.userId);
        // The label view is taken from the popup's content once and keeps serving the later checks
        // as its text changes.
        TextView blockText = (TextView) detail.morePopup.getContentView().findViewById(R.id.blockText);
        click(detail.findViewById(R.id.moreButton));
        // Before blocking, the menu offers to block.
        assertEquals(detail.getString(R.string.block_user), blockText.getText().toString());
        // Tapping block asks for confirmation; the dialog's positive button carries it out.
        click(blockText);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls until the label turns to unblock and no blacklist thread is left running, so the
        // chat blacklist change is done before send() switches accounts.
        waitFor(() -> detail.getString(R.string.unblock_user).contentEquals(blockText.getText()) && blacklistDone());
        // info is read with me as the viewer, so blocked_relation reflects my block.
        assertEquals(1, info(him.userId, me).getInt("blocked_relation"));
        // the chat stand-in now refuses his messages to me
        waitFor(() -> send(him, me) == 3);

        // The report goes out from the same popup content, without reopening the menu.
        click(detail.morePopup.getContentView().findViewById(R.id.report));
        waitFor(() -> "举报用户成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server logs exactly one report naming reporter and reported user, with nothing after
        // the colon.
        assertEquals(Collections.singletonList("user " + me.userId + " on user " + him.userId + ": "),
                server.backend.reports());

        // he sees that I blocked him: the chat opens but sends nothing
        BaseApplication.localUser = him;
        // Now signed in as him, viewing my profile.
        UserDetailActivity mine = openDetail(me.userId);
        click(mine.headerViews.contactLayout);
        ChatActivity chat = open(ChatActivity.class);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("你好");
        // Sending to the user who blocked him must be refused with the block toast.
        click(chat.findViewById(R.id.btn_send));
        assertEquals(chat.getString(R.string.chat_black_tip), ShadowToast.getTextOfLatestToast());

        // a chat level above his likes keeps the chat closed
        call(API + "user&a=edit_chat_level", me, "level", "1");
        // Reopened so the screen reads my new chat level; contacting now shows a dialog instead of
        // opening the chat.
        mine = openDetail(me.userId);
        click(mine.headerViews.contactLayout);
        assertEquals(mine.getString(R.string.chat_level_tow, 5),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // unblocking from the menu lets his messages through again
        BaseApplication.localUser = me;
        // Back as me, on a fresh profile screen of him.
        UserDetailActivity again = openDetail(him.userId);
        TextView unblockText = (TextView) again.morePopup.getContentView().findViewById(R.id.blockText);
        click(unblockText);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> again.getString(R.string.block_user).contentEquals(unblockText.getText()) && blacklistDone());
        // The server's relation is cleared, and his messages pass again, with send() returning 0.
        assertEquals(0, info(him.userId, me).getInt("blocked_relation"));
        waitFor(() -> send(him, me) == 0);
    }

    /**
     * Opens the profile for userId and returns only once the screen has loaded its user, so
     * callers can read the header views at once.
     */
    private UserDetailActivity openDetail(String userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("userId", userId);
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.user != null);
        return detail;
    }

    /** The app's chat blacklist call has run, on the account signed in then (send() switches it). */
    private static boolean blacklistDone() {
        // Any live thread whose class's simple name starts with Blacklist counts as the call still
        // running; none left means done.
        return Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getSimpleName().startsWith("Blacklist"));
    }

    /** The user's profile as the viewer sees it. */
    private JSONObject info(String userId, User viewer) throws Exception {
        // Returns the data object inside RESPONSE_INFO of the user info answer, as seen by viewer.
        return call(API + "user&a=info", viewer, "get_user_id", userId)
                .getJSONObject("RESPONSE_INFO").getJSONObject("data");
    }
}
