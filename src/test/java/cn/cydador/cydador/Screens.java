package cn.cydador.cydador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.JsonParser;
import cn.cydador.server.BackendStandIn;

import com.cybevel.lib.util.HttpCallback;
import com.cybevel.lib.util.HttpUtil;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * What the screen tests share: waiting while the main looper runs, the activities the app starts,
 * clicks and texts, and accounts, topics and chat lines made on the backend stand-in.
 */
public final class Screens {

    /**
     * The controller follows "c=" and the action is appended as "&a=", e.g. API +
     * "user&a=register".
     */
    public static final String API = "http://www.server.example/?m=api&c=";

    private Screens() {
    }

    /** Runs the main looper, its clock 20 ms on each round, until the condition holds; fails after 30 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Wall-clock limit, separate from the looper clock advanced below.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (true) {
            // Moves the looper clock 20 ms and runs whatever falls due, so posted delays can pass.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** The next started activity of the type (any type for null). */
    public static Intent waitForStart(Class<? extends Activity> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            // Each started intent is taken off the queue; intents that don't match are dropped for
            // good.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && (type == null || intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(type.getName()))) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Waits for the app to start the activity, then starts it as Android would. */
    public static <T extends Activity> T open(Class<T> type) throws Exception {
        // The intent the app started is passed in, so its extras reach the activity.
        return Robolectric.buildActivity(type, waitForStart(type)).setup().get();
    }

    public static void click(View view) {
        view.performClick();
        // Runs whatever the click posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(TextView view) {
        return view.getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text((TextView) activity.findViewById(id));
    }

    public static String text(View view, int id) {
        return text((TextView) view.findViewById(id));
    }

    /** The visible texts in the view and its children, each followed by '|'. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only this view's own visibility is checked, so texts under a hidden parent still count;
        // empty texts still add '|'.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The shown row (headers left out) whose texts hold the text. */
    public static View row(ListView list, String text) {
        // Starts after the header count, because header rows come first among the shown children.
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** A new account with the password "secret", as the register answer gives it. */
    public static User signUp(BackendStandIn server, String phone) throws Exception {
        call(API + "user&a=sendsms&type=register", null, "telephone", phone);
        String user = call(API + "user&a=register", null, "telephone", phone, "password", "secret",
                "captcha", server.smsCode(phone)).getJSONObject("RESPONSE_INFO").getString("data");
        return JsonParser.fromJson(user, User.class);
    }

    /** A topic with a photo, posted by the user: its id. */
    public static String postTopic(User poster, String content) throws Exception {
        File photo = photo(RuntimeEnvironment.getApplication().getCacheDir(), "up.jpg");
        // The photo is uploaded first; its RESPONSE_INFO is sent as "upfile" with the topic.
        String url = answer(callback -> HttpUtil.postWithFiles(null, API + "api&a=uploads", new HashMap<>(),
                Collections.singletonMap("upfile", photo), callback)).getString("RESPONSE_INFO");
        return call(API + "topic&a=add", poster, "upfile", url, "content", content)
                .getJSONObject("RESPONSE_INFO").getString("topic_id");
    }

    /** A small JPEG written into the folder. */
    public static File photo(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Posts the fields (and the user's id and token) to the backend stand-in: its answer. */
    public static JSONObject call(String url, User user, String... params) throws Exception {
        Map<String, String> map = new HashMap<>();
        if (user != null) {
            map.put("user_id", user.userId);
            map.put("auth_token", user.authToken);
        }
        // params come as name/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        return answer(callback -> HttpUtil.postWithFiles(null, url, map, null, callback));
    }

    /** One of the app's requests with these fields, sent by the call given: its answer, or "refused: " and the tips. */
    public static String request(Consumer<HttpEntity> send, String... params) throws Exception {
        final String[] answer = new String[1];
        HttpEntity entity = new HttpEntity();
        entity.params = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            entity.params.put(params[i], params[i + 1]);
        }
        entity.httpListener = new HttpEntity.HttpListener() {
            @Override
            public void onSuccess(String response) {
                answer[0] = response;
            }

            @Override
            public void onFailure(String tips) {
                // A failure also ends the wait, with the tips marked as refused.
                answer[0] = "refused: " + tips;
            }
        };
        send.accept(entity);
        waitFor(() -> answer[0] != null);
        return answer[0];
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
                // A failure becomes a JSON object holding the code, e.g. {"failure":500}, so the
                // answer still parses.
                answer[0] = "{\"failure\":" + code + "}";
            }
        });
        waitFor(() -> answer[0] != null);
        // Throws JSONException when a successful answer is not a JSON object.
        return new JSONObject(answer[0]);
    }

    public static void chatLogin(User user) {
        // The error array is never read, so login errors pass unseen.
        EMChatManager.getInstance().login(user.IMUserName, user.IMPassword, callback(new int[1]));
    }

    /** Sends a chat line from one user to another, then logs the other back in; 0 or the error code. */
    public static int send(User from, User to) {
        chatLogin(from);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody("在吗"));
        message.setReceipt(to.IMUserName);
        int[] error = new int[1];
        EMChatManager.getInstance().sendMessage(message, callback(error));
        chatLogin(to);
        // Read at once, so this is 0 unless the callback ran before sendMessage returned.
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
}
