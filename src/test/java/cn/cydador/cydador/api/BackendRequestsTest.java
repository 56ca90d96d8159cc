/*
 * Calls the app's request helpers directly, with a bare Activity as context, against a
 * BackendStandIn server, and reads each outcome from a Heard listener polled by heard(). One test
 * walks sign-up, login, photo upload, topic posting, commenting and listing; the other signs up,
 * sends an auth head, tries a coupon purchase the account cannot afford and checks how an empty
 * answer is reported. entity() builds each request, and the static BaseApplication.localUser
 * carries the signed-in user between calls until stop() clears it.
 */
package cn.cydador.cydador.api;

import static cn.cydador.cydador.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.Topic;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.HttpResponseHandler;
import cn.cydador.cydador.util.JsonParser;
import cn.cydador.server.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

/**
 * The app's own requests (UserApi, UploadApi, TopicApi, HttpRequests) against the backend
 * stand-in, each answer reaching the listener the screens give them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendRequestsTest {

    /**
     * Used by both tests; each one registers it on its own new server.
     */
    private static final String PHONE = "13900000000";

    private BackendStandIn server;
    private Activity activity;

    /** What the screens' listeners are told. */
    private static final class Heard implements HttpEntity.HttpListener {
        /**
         * Each stays null until its callback fires; heard() polls for either one becoming
         * non-null.
         */
        String success, failure;

        @Override
        public void onSuccess(String response) {
            success = response;
        }

        @Override
        public void onFailure(String error) {
            failure = error;
        }
    }

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start();
        // A bare activity serves both as the request context and as entity.who.
        activity = Robolectric.setupActivity(Activity.class);
        // the push id the login calls wait for
        activity.getSharedPreferences("JPush", 0).edit().putString("JPushId", "push-1").commit();
    }

    @After
    public void stop() throws Exception {
        // localUser is static, so it is cleared to keep a signed-in user from leaking into the
        // next test.
        BaseApplication.localUser = null;
        server.stop();
    }

    /**
     * params are read as key, value pairs, so an odd count throws on the missing value; each
     * entity gets its own Heard listener.
     */
    private HttpEntity entity(String... params) {
        HttpEntity entity = new HttpEntity();
        entity.who = activity;
        entity.params = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            entity.params.put(params[i], params[i + 1]);
        }
        entity.httpListener = new Heard();
        return entity;
    }

    /**
     * Blocks until the entity's listener hears success or failure, then hands it back for the
     * caller to check.
     */
    private Heard heard(HttpEntity entity) throws Exception {
        Heard heard = (Heard) entity.httpListener;
        waitFor(() -> heard.success != null || heard.failure != null);
        return heard;
    }

    @Test
    public void signUpLoginTopicWithPhotoAndComment() throws Exception {
        HttpEntity sms = entity("telephone", PHONE);
        UserApi.sendRegisterSms(activity, sms);
        // The SMS request must not fail; the code it issues is read back from the server for the
        // sign-up below.
        assertEquals(null, heard(sms).failure);
        HttpEntity wrongCode = entity("telephone", PHONE, "password", "secret", "captcha", "wrong");
        UserApi.register(activity, wrongCode);
        // A wrong captcha fails, and the listener gets the server's message text.
        assertEquals("验证码错误", heard(wrongCode).failure);
        HttpEntity signUp = entity("telephone", PHONE, "password", "secret", "captcha", server.smsCode(PHONE));
        UserApi.register(activity, signUp);
        // A successful sign-up answers with the user as JSON, including an auth token.
        assertNotNull(JsonParser.fromJson(heard(signUp).success, User.class).authToken);

        HttpEntity wrongPassword = entity("telephone", PHONE, "password", "guess");
        UserApi.login(activity, wrongPassword, false);
        assertEquals("手机号或密码错误", heard(wrongPassword).failure);
        HttpEntity login = entity("telephone", PHONE, "password", "secret");
        UserApi.login(activity, login, false);
        User user = JsonParser.fromJson(heard(login).success, User.class);
        // Later requests whose params carry no auth_token run with this user set as
        // BaseApplication.localUser.
        BaseApplication.localUser = user;

        // The content is never decoded by the test; only the URL the upload returns is checked.
        File photo = File.createTempFile("face", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        HttpEntity upload = entity();
        // No params, only the file under the upfile key.
        upload.params = null;
        upload.files = new HashMap<>();
        upload.files.put("upfile", photo);
        UploadApi.upload(activity, upload);
        // The upload's success is the stored photo URL, which is then posted as the topic's
        // upfile.
        String photoUrl = heard(upload).success;
        HttpEntity add = entity("user_id", user.userId, "content", "今天的我", "upfile", photoUrl);
        // send() fills the braced placeholders in the URL, and with topic_id named the success
        // string is used as the new topic's id.
        HttpRequests.send(activity, HttpEntity.Method.POST, add,
                "http://www.faceapp.example/?m=api&c=topic&a=add&user_id={user_id}&auth_token={auth_token}", "topic_id");
        String topicId = heard(add).success;
        HttpEntity comment = entity("user_id", user.userId, "topic_id", topicId, "content", "好看");
        TopicApi.commentTopic(activity, comment);
        assertEquals(null, heard(comment).failure);

        // the user's topics come over https, through the proxy's tunnel
        HttpEntity mine = entity("user_id", user.userId, "auth_token", user.authToken, "get_user_id", user.userId);
        // Here list names the field whose array is parsed into Topic objects below.
        HttpRequests.send(activity, HttpEntity.Method.GET, mine, "https://www.app.example/?m=api&c=topic&a=index", "list");
        List<Topic> topics = JsonParser.fromJsonArray(heard(mine).success, Topic.class);
        // The one topic must carry the uploaded photo URL and count the single comment.
        assertEquals(photoUrl, topics.get(0).upFile);
        assertEquals(1, topics.get(0).commentCount);
    }

    /**
     * A new account has no likes, so buying coupon 102 at shop 1 must fail with the server's
     * shortfall message.
     */
    @Test
    public void couponCostsMoreLikesThanTheUserHas() throws Exception {
        // an authenticated user with no likes yet
        HttpEntity sms = entity("telephone", PHONE);
        UserApi.sendRegisterSms(activity, sms);
        // Only waits for the SMS call to end; its outcome is not checked.
        heard(sms);
        HttpEntity signUp = entity("telephone", PHONE, "password", "secret", "captcha", server.smsCode(PHONE));
        UserApi.register(activity, signUp);
        BaseApplication.localUser = JsonParser.fromJson(heard(signUp).success, User.class);
        // Sends an auth head image URL for the new user; the call must not fail.
        HttpEntity auth = entity("user_id", BaseApplication.localUser.userId, "upfile_head_auth", "http://www.server.example/uploads/me.jpg");
        UserApi.uploadAuthHead(activity, auth);
        assertEquals(null, heard(auth).failure);

        HttpEntity buy = entity("user_id", BaseApplication.localUser.userId, "coupon_id", "102", "shop_id", "1");
        // null names no answer field, as only the failure is checked here.
        HttpRequests.send(activity, HttpEntity.Method.POST, buy,
                "http://www.app-host.example/?m=api&c=coupon&a=buy&user_id={user_id}&auth_token={auth_token}", null);
        assertEquals("颜币不足，还差10个", heard(buy).failure);

        // an empty answer reaches the listener as a failure
        Heard empty = new Heard();
        // An empty string handed to onSuccess must reach the listener through onFailure with the
        // parse-failure message.
        new HttpResponseHandler(activity, empty).onSuccess("");
        assertEquals("数据解析失败", empty.failure);
    }
}
