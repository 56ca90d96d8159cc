package cn.cydador.cydador.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.cydador.cydador.EMChat.activity.ChatActivity;
import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.JsonParser;
import cn.cydador.cydador.util.PreferenceUtil;
import cn.cydador.cydador.widget.AttentionButton;
import cn.cydador.server.BackendStandIn;

import com.cybevel.lib.util.HttpCallback;
import com.cybevel.lib.util.HttpUtil;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Another user's profile against the backend stand-in: topics, visits, follow, block, report, chat. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailJobsTest {

    static final String API = "http://www.server.example/?m=api&c=";
    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void profileShowsTheUserTheirTopicsAndVisitsAndFollowsThem() throws Exception {
        User poster = signUp(server, "13800000021");
        call(API + "user&a=edit_info", poster, "nick_name", "阿明", "province", "广东", "city", "深圳",
                "description", "爱喝咖啡");
        String topicId = postTopic(poster, "阿明的话题");
        call(API + "shop_user_went&a=add", poster, "shop_id", "1", "type", "2");
        BaseApplication.localUser = signUp(server, "13800000022");

        UserDetailActivity detail = openDetail(poster.userId);
        assertEquals("阿明", text(detail, R.id.topTitleText));
        assertEquals("广东 深圳", text(detail, R.id.bottomTitleText));
        assertEquals("爱喝咖啡", detail.headerViews.descriptionText.getText().toString());
        assertEquals(View.GONE, detail.headerViews.topTimesLayout.getVisibility());
        waitFor(() -> detail.adapter.getCount() == 1 && detail.headerViews.wentListLayout.getChildCount() == 1);
        assertEquals("阿明的话题", detail.adapter.getItem(0).content);
        View went = detail.headerViews.wentListLayout.getChildAt(0);
        assertEquals("街角咖啡", ((TextView) went.findViewById(R.id.wentShopText)).getText().toString());
        assertEquals("去过", ((TextView) went.findViewById(R.id.wentContentText)).getText().toString());

        click(detail.headerViews.attentionButton);
        assertEquals(AttentionButton.State.ATTENDED, detail.headerViews.attentionButton.getState());
        waitFor(() -> info(poster.userId, poster).getInt("fans_count") == 1);

        // the eighth like asks for a rating, whose positive button opens the market
        PreferenceUtil.putPreference(detail, "praiseCount", 8);
        detail.listView.getAdapter().getView(1, null, detail.listView).findViewById(R.id.help).performClick();
        waitFor(() -> call(API + "topic&a=article", poster, "topic_id", topicId)
                .getJSONObject("RESPONSE_INFO").getJSONObject("data").getInt("like_count") == 1);
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitForStart(null).getData().toString().startsWith("market://details?id="));

        click(detail.headerViews.attentionLayout);
        assertEquals(1, waitForStart(UserAttentionActivity.class).getIntExtra("type", 0));
        click(detail.headerViews.wentLayout);
        DetailWentActivity visits = (DetailWentActivity) open(DetailWentActivity.class);
        assertEquals("阿明的去向", text(visits, R.id.title_text));
        waitFor(() -> visits.findViewById(R.id.loading_indicator).getVisibility() == View.GONE);
        assertEquals(1, visits.listView.getCount());
        assertEquals("街角咖啡", text(visits.listView.getAdapter().getView(0, null, visits.listView), R.id.item_title_text));
        click(visits.findViewById(R.id.back_button));
        assertTrue(visits.isFinishing());
    }

    @Test
    public void blockingReportingAndChatAsEachSideSeesThem() throws Exception {
        User him = signUp(server, "13800000023");
        User me = signUp(server, "13800000024");
        chatLogin(him);
        chatLogin(me);
        BaseApplication.localUser = me;
        UserDetailActivity detail = openDetail(him.userId);
        TextView blockText = (TextView) detail.morePopup.getContentView().findViewById(R.id.blockText);
        click(detail.findViewById(R.id.moreButton));
        assertEquals(detail.getString(R.string.block_user), blockText.getText().toString());
        click(blockText);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> detail.getString(R.string.unblock_user).contentEquals(blockText.getText()));
        assertEquals(1, info(him.userId, me).getInt("blocked_relation"));
        // the chat stand-in now refuses his messages to me
        waitFor(() -> send(him, me) == 3);

        click(detail.morePopup.getContentView().findViewById(R.id.report));
        waitFor(() -> "举报用户成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.singletonList("user " + me.userId + " on user " + him.userId + ": "),
                server.backend.reports());

        // he sees that I blocked him: the chat opens but sends nothing
        BaseApplication.localUser = him;
        UserDetailActivity mine = openDetail(me.userId);
        click(mine.headerViews.contactLayout);
        ChatActivity chat = (ChatActivity) open(ChatActivity.class);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("你好");
        click(chat.findViewById(R.id.btn_send));
        assertEquals(chat.getString(R.string.chat_black_tip), ShadowToast.getTextOfLatestToast());

        // a chat level above his likes keeps the chat closed
        call(API + "user&a=edit_chat_level", me, "level", "1");
        mine = openDetail(me.userId);
        click(mine.headerViews.contactLayout);
        assertEquals(mine.getString(R.string.chat_level_tow, 5),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // unblocking from the menu lets his messages through again
        BaseApplication.localUser = me;
        UserDetailActivity again = openDetail(him.userId);
        click(again.morePopup.getContentView().findViewById(R.id.blockText));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> info(him.userId, me).getInt("blocked_relation") == 0);
        waitFor(() -> send(him, me) == 0);
    }

    private UserDetailActivity openDetail(String userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("userId", userId);
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.user != null);
        return detail;
    }

    /** The user's profile as the viewer sees it. */
    private JSONObject info(String userId, User viewer) throws Exception {
        return call(API + "user&a=info", viewer, "get_user_id", userId)
                .getJSONObject("RESPONSE_INFO").getJSONObject("data");
    }

    private static void chatLogin(User user) {
        EMChatManager.getInstance().login(user.IMUserName, user.IMPassword, callback(new int[1]));
    }

    /** Sends a chat line from one user to another, then logs the other back in; 0 or the error code. */
    static int send(User from, User to) {
        chatLogin(from);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody("在吗"));
        message.setReceipt(to.IMUserName);
        int[] error = new int[1];
        EMChatManager.getInstance().sendMessage(message, callback(error));
        chatLogin(to);
        return error[0];
    }

    private static EMCallBack callback(int[] error) {
        return new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
                error[0] = code;
            }

            public void onProgress(int progress, String status) {
            }
        };
    }

    static User signUp(BackendStandIn server, String phone) throws Exception {
        call(API + "user&a=sendsms&type=register", null, "telephone", phone);
        String user = call(API + "user&a=register", null, "telephone", phone, "password", "secret",
                "captcha", server.smsCode(phone)).getJSONObject("RESPONSE_INFO").getString("data");
        return JsonParser.fromJson(user, User.class);
    }

    private static String postTopic(User poster, String content) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "up.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        String url = answer(callback -> HttpUtil.postWithFiles(null, API + "api&a=uploads", new HashMap<>(),
                Collections.singletonMap("upfile", photo), callback)).getString("RESPONSE_INFO");
        return call(API + "topic&a=add", poster, "upfile", url, "content", content)
                .getJSONObject("RESPONSE_INFO").getString("topic_id");
    }

    static JSONObject call(String url, User user, String... params) throws Exception {
        Map<String, String> map = new HashMap<>();
        if (user != null) {
            map.put("user_id", user.userId);
            map.put("auth_token", user.authToken);
        }
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        return answer(callback -> HttpUtil.postWithFiles(null, url, map, null, callback));
    }

    private interface Request {
        void send(HttpCallback callback);
    }

    private static JSONObject answer(Request request) throws Exception {
        final String[] answer = new String[1];
        request.send(new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                answer[0] = response;
            }

            @Override
            public void onFailure(int code, String message) {
                answer[0] = "{\"failure\":" + code + "}";
            }
        });
        waitFor(() -> answer[0] != null);
        return new JSONObject(answer[0]);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static Activity open(Class<? extends Activity> type) throws Exception {
        return Robolectric.buildActivity(type, waitForStart(type)).setup().get();
    }

    /** The next started activity of the type (any type for null). */
    static Intent waitForStart(Class<? extends Activity> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && (type == null || intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(type.getName()))) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return started[0];
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
