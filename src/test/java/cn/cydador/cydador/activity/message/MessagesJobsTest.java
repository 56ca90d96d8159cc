package cn.cydador.cydador.activity.message;

import static cn.cydador.cydador.Screens.API;
import static cn.cydador.cydador.Screens.call;
import static cn.cydador.cydador.Screens.click;
import static cn.cydador.cydador.Screens.row;
import static cn.cydador.cydador.Screens.text;
import static cn.cydador.cydador.Screens.texts;
import static cn.cydador.cydador.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.cydador.cydador.EMChat.activity.ChatActivity;
import cn.cydador.cydador.R;
import cn.cydador.cydador.Screens;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.home.HomeActivity;
import cn.cydador.cydador.activity.preferential.PreferentialDetailActivity;
import cn.cydador.cydador.activity.topic.FaceDetailActivity;
import cn.cydador.cydador.adapter.MessageAdapter;
import cn.cydador.cydador.adapter.SystemMessageAdapter;
import cn.cydador.cydador.api.LoginListener;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.IMUserCache;
import cn.cydador.cydador.widget.BottomTab;
import cn.cydador.server.BackendStandIn;
import cn.jpush.android.api.JPushInterface;

import com.cybevel.lib.widget.SwipeMenuLayout;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The messages tab, chat between two accounts, the push path and the system messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MessagesJobsTest {

    private BackendStandIn server;
    private User he, she;
    /**
     * Every opened activity is recorded so stop can pause, stop and destroy it. Its receivers and
     * listeners must not reach into the next test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start();
        he = signUp("13900000021", "阿明");
        she = signUp("13900000022", "小红");
    }

    @After
    public void stop() throws Exception {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void textsReachThePeerWhoSeesThemUnreadAnswersAndDeletesTheChat() throws Exception {
        chatAs(he);
        ChatActivity chat = chat(she.IMUserName);
        ListView lines = (ListView) chat.findViewById(R.id.list);
        // A text of blanks only is not sent, and no line is added.
        send(chat, "   ");
        assertEquals(0, lines.getCount());
        send(chat, "你好");
        send(chat, "在吗");
        assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
        assertEquals(2, lines.getCount());
        assertTrue(texts(lines), texts(lines).contains("你好") && texts(lines).contains("在吗"));
        // The second line's progress hides once the send is done. Leaving earlier could drop it
        // before it reaches her.
        waitFor(() -> lines.getChildAt(1).findViewById(R.id.chat_message_status_progress).getVisibility() == View.GONE);
        click(chat, R.id.back_button);
        User third = signUp("13900000023", "看客");
        chatAs(third);
        send(chat(she.IMUserName), "我也在");

        chatAs(she);
        ActivityController<HomeActivity> controller = open(HomeActivity.class, null);
        HomeActivity home = controller.get();
        BottomTab tabs = (BottomTab) home.findViewById(R.id.activity_home_bottomtab);
        // The tip counts unread messages over all her conversations: 2 from him plus 1 from the
        // third account.
        assertEquals(3, tabs.getTipNumber(3));
        tabs.selectItem(3);
        ListView list = (ListView) home.findViewById(R.id.pull_refresh_list);
        waitFor(() -> texts(list).contains("阿明") && texts(list).contains("看客"));
        View row = row(list, "阿明");
        assertEquals("2", ((TextView) row.findViewById(R.id.unread_msg_number)).getText().toString());
        assertEquals("在吗", ((TextView) row.findViewById(R.id.message)).getText().toString());
        // The third account wrote last, so that conversation is listed above his.
        assertTrue(list.getPositionForView(row(list, "看客")) < list.getPositionForView(row));

        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(he.IMUserName, open.getStringExtra("userId"));
        ShadowLooper.idleMainLooper();
        // Opening his chat reads his two messages, which leaves the third account's one.
        assertEquals(1, tabs.getTipNumber(3));
        // Home is stopped while the chat is in front and restarted afterwards. That restart is
        // what makes the list reload and show the reply.
        controller.pause().stop();
        chat = open(ChatActivity.class, open).get();
        assertEquals("阿明", ((TextView) chat.findViewById(R.id.title_text)).getText().toString());
        send(chat, "收到");
        assertEquals(3, ((ListView) chat.findViewById(R.id.list)).getCount());
        click(chat, R.id.back_button);
        controller.restart().resume();
        waitFor(() -> texts(list).contains("收到"));
        assertEquals(View.INVISIBLE, row(list, "阿明").findViewById(R.id.unread_msg_number).getVisibility());
        // Her reply is now the newest message, so his conversation moves back above the third
        // account's.
        assertTrue(list.getPositionForView(row(list, "阿明")) < list.getPositionForView(row(list, "看客")));

        // The swipe opens the row's menu. Its first item deletes the conversation from the list
        // and from the chat manager.
        swipeLeft(list, row(list, "阿明"));
        ViewGroup menu = ((SwipeMenuLayout) row(list, "阿明")).getMenuView();
        menu.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(texts(list).contains("阿明"));
        assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(he.IMUserName));

        chatAs(he);
        EMConversation withHer = EMChatManager.getInstance().getConversation(she.IMUserName);
        // Deleting only touches her side: his conversation still holds the three lines, with her
        // reply unread.
        assertEquals(3, withHer.getAllMessages().size());
        assertEquals(1, withHer.getUnreadMsgCount());

        // she blacklists him in chat (as a block does): his next text is refused and shows its warning
        chatAs(she);
        EMContactManager.getInstance().addUserToBlackList(he.IMUserName, true);
        chatAs(he);
        ChatActivity refused = chat(she.IMUserName);
        send(refused, "为什么");
        ListView again = (ListView) refused.findViewById(R.id.list);
        // Child 3 is the fourth line, after the three already in this chat.
        waitFor(() -> again.getChildAt(3).findViewById(R.id.chat_send_warning).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.getChildAt(3).findViewById(R.id.chat_message_status_progress).getVisibility());
        chatAs(she);
        // The refused text never reaches her, so no conversation with him comes back.
        assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(he.IMUserName));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void anOpenChatFollowsTheMessagesThatComeInAndMarksThemRead() throws Exception {
        chatAs(she);
        ChatActivity chat = chat(he.IMUserName);
        ListView lines = (ListView) chat.findViewById(R.id.list);
        for (int i = 1; i <= 12; i++) {
            EMMessage line = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            line.setFrom(he.IMUserName);
            line.setTo(she.IMUserName);
            line.addBody(new TextMessageBody("第" + i + "条"));
            EMChatManager.getInstance().saveMessage(line, true);
        }
        waitFor(() -> lines.getCount() == 12 && lines.getLastVisiblePosition() == 11);
        assertTrue(texts(lines), texts(lines).contains("第12条"));
        // Lines that arrive while the chat is open are marked read at once.
        assertEquals(0, EMChatManager.getInstance().getConversation(he.IMUserName).getUnreadMsgCount());
    }

    @Test
    public void aPushedNoticeTipsHomeIsNotifiedInTheBackgroundAndOpensTheMessageTab() throws Exception {
        chatAs(she);
        ActivityController<HomeActivity> controller = open(HomeActivity.class, null);
        HomeActivity home = controller.get();
        BottomTab tabs = (BottomTab) home.findViewById(R.id.activity_home_bottomtab);
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        push("新店开张");
        // While home is in front a push only raises the tip and posts no notification.
        assertEquals(1, tabs.getTipNumber(3));
        assertEquals(0, shadowOf(notifications).size());

        controller.pause();
        push("老街甜品上新");
        // In the background the tip still rises, and a notification is posted whose tap reopens
        // HomeActivity.
        assertEquals(2, tabs.getTipNumber(3));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(R.drawable.launcher_icon, notification.icon);
        Intent launch = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        controller.resume();
        // Resuming after a pushed notice switches to the messages tab, at place 3.
        assertEquals(View.VISIBLE, tabs.getTabs().getChildAt(3).findViewById(R.id.tab_panel_check).getVisibility());
        ListView list = (ListView) home.findViewById(R.id.pull_refresh_list);
        // A shop notice shows the nickname and the shop title, the pushed content, and a count of
        // 2 for both pushes.
        waitFor(() -> texts(list).contains("阿明 老街甜品上新"));
        assertTrue(texts(list), texts(list).contains("想去"));
        assertEquals("2", ((TextView) list.findViewById(R.id.conversation_count)).getText().toString());

        // JPush's own notification, opened while another tab shows and home is in the background
        tabs.selectItem(0);
        controller.pause();
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(home.getPackageName());
        home.sendBroadcast(opened.putExtras(new Bundle()));
        ShadowLooper.idleMainLooper();
        assertEquals(HomeActivity.class.getName(), shadowOf(home.getApplication()).getNextStartedActivity().getComponent().getClassName());
        controller.resume();
        assertEquals(View.VISIBLE, tabs.getTabs().getChildAt(3).findViewById(R.id.tab_panel_check).getVisibility());
        assertFalse(HomeActivity.pendingTabSwitch);
    }

    @Test
    public void systemMessagesOpenTheirShopOrTopicAndFollowedPeoplesVisitsTheirShop() throws Exception {
        chatAs(she);
        push("新店开张");
        EMMessage comment = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        comment.setFrom("cydador_comment_notify");
        comment.setTo(she.IMUserName);
        comment.addBody(new TextMessageBody("评论了你的话题"));
        comment.setAttribute("nickName", "阿明");
        comment.setAttribute("type", 2);
        comment.setAttribute("id", "42");
        EMChatManager.getInstance().saveMessage(comment, true);

        HomeActivity home = open(HomeActivity.class, null).get();
        ((BottomTab) home.findViewById(R.id.activity_home_bottomtab)).selectItem(3);
        ListView list = (ListView) home.findViewById(R.id.pull_refresh_list);
        waitFor(() -> texts(list).contains("阿明 评论了你的话题"));
        assertTrue(texts(list), texts(list).contains("阿明 新店开张") && texts(list).contains("获得颜币通知"));
        ViewGroup header = (ViewGroup) home.findViewById(R.id.header_layout);
        // The header's second item opens the comment notices, with messageType 2, and marks that
        // conversation read before the list opens.
        header.getChildAt(1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("messageType", 0));
        assertEquals(0, EMChatManager.getInstance().getConversation("cydador_comment_notify").getUnreadMsgCount());
        SystemMessageActivity comments = open(SystemMessageActivity.class, intent).get();
        ListView items = (ListView) comments.findViewById(R.id.base_list);
        assertEquals("评论通知", ((TextView) comments.findViewById(R.id.app_title)).getText().toString());
        items.performItemClick(items.getChildAt(0), 0, 0);
        Intent topic = shadowOf(comments).getNextStartedActivity();
        assertEquals(FaceDetailActivity.class.getName(), topic.getComponent().getClassName());
        // A comment notice opens the topic named by its "id" attribute.
        assertEquals("42", topic.getStringExtra("topicId"));

        SystemMessageActivity shops = open(SystemMessageActivity.class, new Intent().putExtra("messageType", 1)).get();
        items = (ListView) shops.findViewById(R.id.base_list);
        assertTrue(texts(items), texts(items).contains("阿明 新店开张"));
        items.performItemClick(items.getChildAt(0), 0, 0);
        // A shop notice opens the shop_id carried in the push, here "2".
        assertEquals("2", shadowOf(shops).getNextStartedActivity().getStringExtra("shopId"));

        // She follows him and he marks shop 1 as visited. Only visits by people she follows are
        // listed, each as his nickname and the shop's title.
        call(API + "user_attention&a=add", she, "to_user_id", he.userId);
        call(API + "shop_user_went&a=add", he, "shop_id", "1", "type", "1");
        SystemMessageGoActivity visits = open(SystemMessageGoActivity.class, null).get();
        ListView went = (ListView) visits.findViewById(R.id.base_list);
        waitFor(() -> texts(went).contains("阿明 街角咖啡"));
        went.performItemClick(went.getChildAt(0), 0, 0);
        Intent shop = shadowOf(visits).getNextStartedActivity();
        assertEquals(PreferentialDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shopId"));
    }

    @Test
    public void aReusedRowShowsOnlyItsOwnPeerAndATextWithAStrayPercentShowsAsSent() throws Exception {
        chatAs(she);
        Activity host = Robolectric.setupActivity(Activity.class);
        // the third account is 看客 in every test here: the names the app fetched stay with their IM names
        signUp("13900000023", "看客");
        User fourth = signUp("13900000024", "路人");
        User fifth = signUp("13900000025", "过客");
        User sixth = signUp("13900000026", "行人");

        // the chats: a row reused for a peer no one knows, whose last message is a location, then
        // for 路人 and again for 阿明 before the backend's answer about 路人 comes
        MessageAdapter chats = new MessageAdapter(host);
        chats.refresh(Arrays.asList(chat(he.IMUserName, line("在吗")),
                chat("nobody", EMMessage.createReceiveMessage(EMMessage.Type.LOCATION)), chat(fourth.IMUserName, line("嗨"))));
        // The name is fetched from the backend, so the row is first waited on until it shows his
        // name.
        View row = chats.getView(0, null, null);
        waitFor(() -> "阿明".equals(text(row, R.id.name)));
        chats.getView(1, row, null);
        // A peer the backend does not know, with a location as the last message, leaves the name,
        // message and avatar tag empty. Nothing from the row's last peer may show through.
        assertEquals("", text(row, R.id.name) + text(row, R.id.message));
        assertNull(row.findViewById(R.id.avatar).getTag());
        chats.getView(2, row, null);
        // The row is reused for 路人 and then again for him before the answer about 路人 arrives. The
        // late answer must not overwrite the row's current peer.
        chats.getView(0, row, null);
        waitFor(() -> IMUserCache.getUser(fourth.IMUserName) != null);
        assertEquals("阿明", text(row, R.id.name));

        // the system messages, the same way, and texts with a stray percent sign
        SystemMessageAdapter notices = new SystemMessageAdapter(host);
        // Texts with a percent sign must show as they are. They must never be read as format
        // patterns.
        EMMessage named = line("第1%");
        named.setAttribute("nickName", "阿明");
        notices.refresh(Arrays.asList(notice(he, "满100%送"), notice(null, "你好"), notice(fifth, "第2条"), notice(sixth, "5%的人"), named));
        View reused = notices.getView(0, null, null);
        assertEquals("阿明 满100%送", text(reused, R.id.left_titletext));
        notices.getView(1, reused, null);
        assertEquals("", text(reused, R.id.left_titletext));
        assertNull(reused.findViewById(R.id.left_imageview).getTag());
        notices.getView(2, reused, null);
        notices.getView(0, reused, null);
        waitFor(() -> IMUserCache.getUser(fifth.IMUserName) != null);
        assertEquals("阿明 满100%送", text(reused, R.id.left_titletext));
        // 行人 is not yet known, so its name arrives later and is joined before the text.
        View asked = notices.getView(3, null, null);
        waitFor(() -> text(asked, R.id.left_titletext).endsWith(" 5%的人"));
        notices.getView(4, reused, null);
        // A notice that carries a nickName attribute shows that name without asking the backend.
        assertEquals("阿明 第1%", text(reused, R.id.left_titletext));
    }

    private static EMMessage line(String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        return message;
    }

    /** The user's conversation (one the backend does not know for "nobody") ending with the message. */
    private static EMConversation chat(String peer, EMMessage last) {
        EMConversation conversation = EMChatManager.getInstance().getConversation(peer);
        // The message goes into the chat manager's shared conversation for this peer, which
        // persists across calls.
        conversation.addMessage(last);
        return conversation;
    }

    /** A system message from the user (null: one the backend does not know). */
    private static EMMessage notice(User from, String text) {
        EMMessage message = line(text);
        message.setAttribute("username", from == null ? "nobody" : from.IMUserName);
        return message;
    }

    /** The backend's notice that a followed user wants a shop, as JPush hands it to the app. */
    private void push(String shopTitle) {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The shop title is placed in the JSON unescaped, so it must not contain quotes or
        // backslashes. The user_id is his, so the notice names him.
        intent.putExtra(JPushInterface.EXTRA_EXTRA, "{\"shop_title\":\"" + shopTitle + "\",\"shop_id\":\"2\",\"nick_name\":\"阿明\","
                + "\"user_id\":\"" + he.userId + "\",\"content\":\"想去\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // The receiver runs on the main looper and must be done before the caller checks the tip.
        ShadowLooper.idleMainLooper();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    private ChatActivity chat(String peer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", peer);
        return open(ChatActivity.class, intent).get();
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        click(chat, R.id.btn_send);
    }

    /** Logs the app's chat session in as the user, as a login does (the session's messages told). */
    private static void chatAs(User user) throws Exception {
        // Any previous session is logged out first, so the login below stands for the given user
        // alone.
        UserApi.imLogout();
        BaseApplication.localUser = user;
        final boolean[] done = new boolean[1];
        UserApi.imLogin(new LoginListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(String message) {
                throw new AssertionError(message);
            }
        });
        waitFor(() -> done[0]);
        // Running the main looper lets the session's queued message callbacks reach the screens
        // before the next step.
        ShadowLooper.idleMainLooper();
    }

    private static void swipeLeft(ListView list, View row) {
        // The touch starts 10 pixels inside the right edge, at the row's middle height.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 40 pixels, 20 ms apart, make 400 pixels left in 200 ms. The up event comes
        // at 220 ms at the same 400 pixels.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x - 400, y, 0));
        // One second of looper time lets the menu's open animation finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private User signUp(String phone, String nickName) throws Exception {
        User user = Screens.signUp(server, phone);
        // The nickname is set on the backend, because the screens fetch names from there. The
        // local copy is updated to match.
        call(API + "user&a=edit_info", user, "nick_name", nickName);
        user.nickName = nickName;
        return user;
    }
}
