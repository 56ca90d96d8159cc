/*
 * Types sign-up, login, password reset and WeChat login into the screens against a running backend
 * server, checking the stored user, the chat login and the toasts shown. Each test begins with no
 * in-memory user, and guide starts the launcher and advances its 3-second delay to reach the guide
 * login, which the signUp helper builds on to walk the whole registration. Several tests also
 * check server.plainCalls, the paths the server saw over plain http, to make sure login, SMS and
 * password calls were not among them. The last tests fire chat events directly and check that the
 * user is sent back to the guide login with the stored user cleared.
 */
package cn.cydador.cydador.activity.user;

import static cn.cydador.cydador.Screens.click;
import static cn.cydador.cydador.Screens.open;
import static cn.cydador.cydador.Screens.text;
import static cn.cydador.cydador.Screens.type;
import static cn.cydador.cydador.Screens.waitFor;
import static cn.cydador.cydador.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.LauncherActivity;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.home.HomeActivity;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.ActivityStackManager;
import cn.cydador.cydador.util.UserStore;
import cn.cydador.cydador.wxapi.WXEntryActivity;
import cn.cydador.server.BackendStandIn;

import com.easemob.chat.EMChatManager;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Sign-up, login, password reset, WeChat login and the second start, typed into the screens. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    /**
     * Started fresh for each test and stopped after it.
     */
    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start();
        // Clears the in-memory user so each test starts signed out, whatever the previous test
        // left.
        BaseApplication.localUser = null;
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void signUpChecksTheFormRefusesAWrongCodeAndStoresTheUser() throws Exception {
        click(guide(), R.id.register_button);
        Activity register = open(RegisterActivity.class);
        View captcha = register.findViewById(R.id.register_captcha);
        type(register, R.id.register_phone, "13800000001");
        // With the agreement checked but this password, the code button stays disabled; with
        // secret1 it is enabled, and unchecking the agreement disables it again, so both
        // conditions are needed.
        type(register, R.id.register_password, "12345");
        click(register, R.id.service_agreement_check);
        assertFalse(captcha.isEnabled());
        type(register, R.id.register_password, "secret1");
        assertTrue(captcha.isEnabled());
        click(register, R.id.service_agreement_check);
        assertFalse(captcha.isEnabled());

        click(register, R.id.service_agreement_link);
        final Activity agreement = open(ServiceAgreementActivity.class);
        waitFor(() -> text(agreement, R.id.agreement_text).startsWith("使用协议"));

        // Checked again before asking for a code, since the previous step left the agreement
        // unchecked.
        click(register, R.id.service_agreement_check);
        click(register, R.id.register_captcha);
        Activity verify = open(RegisterVerifyActivity.class);
        // The server keeps the code it sent, so the test can type it back in.
        String code = server.smsCode("13800000001");
        // The wrong code always differs from the real one: if the real code is 111111 it types
        // 222222, otherwise 111111.
        type(verify, R.id.register_verify_captcha, code.equals("111111") ? "222222" : "111111");
        click(verify, R.id.register_submit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(verify, R.id.register_verify_captcha, code);
        click(verify, R.id.register_submit);
        waitForStart(UserDataActivity.class);
        User stored = UserStore.getUser();
        assertEquals("13800000001", stored.telephone);
        // Sign-up also logs the new user into chat under its stored chat name.
        assertEquals(stored.IMUserName, EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void loginChecksTheFieldsShowsTheRefusalAndOpensHome() throws Exception {
        signUp("13900000002", "secret2");
        signOut();
        click(guide(), R.id.login_button);
        Activity login = open(LoginActivity.class);
        View button = login.findViewById(R.id.login_button);
        // A number with these leading digits keeps the login button disabled even with a valid
        // password, and so does an empty password with a valid number.
        type(login, R.id.phone_input, "12900000002");
        type(login, R.id.password_input, "secret2");
        assertFalse(button.isEnabled());
        type(login, R.id.phone_input, "13900000002");
        type(login, R.id.password_input, "");
        assertFalse(button.isEnabled());

        type(login, R.id.password_input, "wrong22");
        click(login, R.id.login_button);
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.password_input, "secret2");
        click(login, R.id.login_button);
        waitForStart(HomeActivity.class);
        assertEquals("13900000002", UserStore.getUser().telephone);
        // The message argument prints every plain call if the check fails.
        assertFalse(server.plainCalls.toString(), server.plainCalls.contains("user/login"));
    }

    @Test
    public void forgotPasswordSetsANewOneAndTheOldIsRefused() throws Exception {
        signUp("13700000003", "oldpass");
        signOut();
        click(guide(), R.id.login_button);
        Activity login = open(LoginActivity.class);
        click(login, R.id.forget_password_button);
        Activity forget = open(ForgetPasswordActivity.class);
        type(forget, R.id.phone_input, "13700000003");
        click(forget, R.id.send_button);
        final Activity verify = open(ForgetVerifyActivity.class);
        // The countdown text shows the code was sent and the resend timer is running.
        waitFor(() -> text(verify, R.id.send_code_button).matches("\\d+秒后重新获取"));
        type(verify, R.id.captcha_input, server.smsCode("13700000003"));
        type(verify, R.id.password_input, "newpass");
        click(verify, R.id.submit_button);
        // Submitting the new password returns to the login screen with the reset toast.
        login = open(LoginActivity.class);
        assertEquals("密码已重置，请用新密码登录", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_input, "13700000003");
        type(login, R.id.password_input, "oldpass");
        click(login, R.id.login_button);
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.password_input, "newpass");
        click(login, R.id.login_button);
        waitForStart(HomeActivity.class);
        // the SMS codes, the new password and the login went over https
        for (String call : new String[] {"user/sendsms", "user/password_reset", "user/login"}) {
            assertFalse(server.plainCalls.toString(), server.plainCalls.contains(call));
        }
    }

    @Test
    public void wechatLoginRefusedStaysThenAuthorisedOpensHome() throws Exception {
        Activity guide = guide();
        click(guide, R.id.wechat_button);
        Robolectric.buildActivity(WXEntryActivity.class, waitForStart(WXEntryActivity.class)).setup();
        // With no authorisation queued, the WeChat step is refused: its dialog closes and no
        // screen is started.
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Queues an authorisation code so the next WeChat login succeeds.
        WXAPIFactory.authorizeNextLogin("wx-code-1");
        click(guide, R.id.wechat_button);
        Robolectric.buildActivity(WXEntryActivity.class, waitForStart(WXEntryActivity.class)).setup();
        waitForStart(HomeActivity.class);
        // A user created through WeChat gets a nickname beginning with "微信用户".
        assertTrue(UserStore.getUser().nickName.startsWith("微信用户"));
        assertFalse(server.plainCalls.toString(), server.plainCalls.contains("user/login_other"));
    }

    @Test
    public void secondStartWithAStoredUserGoesStraightHome() throws Exception {
        signUp("13600000004", "secret4");
        // Only the in-memory user is cleared; the stored one remains, so the launcher finds it and
        // goes straight to home.
        BaseApplication.localUser = null;
        Robolectric.setupActivity(LauncherActivity.class);
        waitForStart(HomeActivity.class);
    }

    /** Once the chat login of a sign-up, a login or a WeChat login succeeds, the next screen starts a cleared task. */
    @Test
    public void eachSignInOpensItsNextScreenInACleanTask() throws Exception {
        int clean = android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Each listener is called directly, so only the flags of the next screen are checked, with
        // no network involved.
        Robolectric.setupActivity(RegisterVerifyActivity.class).verifyListener.onSuccess();
        // Masking with clean and comparing to clean needs both flags: an intent with only
        // FLAG_ACTIVITY_NEW_TASK gives NEW_TASK after the AND and fails.
        assertEquals(clean, waitForStart(UserDataActivity.class).getFlags() & clean);
        Robolectric.setupActivity(LoginActivity.class).loginListener.onSuccess();
        assertEquals(clean, waitForStart(HomeActivity.class).getFlags() & clean);
        Robolectric.setupActivity(GuideLoginActivity.class).listener.onSuccess();
        assertEquals(clean, waitForStart(HomeActivity.class).getFlags() & clean);
    }

    @Test
    public void chatAccountUsedElsewhereAsksToLogInAgainOverTheScreen() throws Exception {
        signUp("13500000005", "secret5");
        // the chat login sent the user's nickname on connecting
        assertTrue(ShadowLog.getLogsForTag("zyj").stream().anyMatch(log -> log.msg.contains("updateCurrentUserNick")));
        // Reports the chat account as logged in on another device, and the dialog appears once the
        // main looper has run.
        EMChatManager.getInstance().loginElsewhere();
        ShadowLooper.idleMainLooper();
        AlertDialog expired = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(expired.isShowing());
        assertEquals("登录已失效，请重新登录", shadowOf(expired).getMessage().toString());
        // Confirming opens the guide login and clears both the stored user and the chat login.
        click(expired.getButton(AlertDialog.BUTTON_POSITIVE));
        open(GuideLoginActivity.class);
        assertNull(UserStore.getUser().userId);
        assertNull(EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void chatAccountRemovedWithNoScreenOpensTheGuideLoginWithItsToast() throws Exception {
        signUp("13500000006", "secret6");
        // A fresh stack manager reports no open screen, so the removal has no screen to show a
        // dialog over.
        BaseApplication.activityStackManager = new ActivityStackManager();   // no screen left open
        EMChatManager.getInstance().removeAccount();
        // With no screen open, the removal starts the guide login directly and shows its toast
        // there.
        open(GuideLoginActivity.class);
        assertEquals("账号已被删除", ShadowToast.getTextOfLatestToast());
        assertNull(UserStore.getUser().userId);
    }

    /** Starts the app with nothing stored: the launcher opens the guide login after its delay. */
    private static Activity guide() throws Exception {
        Robolectric.setupActivity(LauncherActivity.class);
        // Advances the main looper by the launcher's 3-second delay so it starts the guide login.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return open(GuideLoginActivity.class);
    }

    /**
     * Walks the full registration with the code the server sent, ending when the user data screen
     * starts.
     */
    private void signUp(String phone, String password) throws Exception {
        click(guide(), R.id.register_button);
        Activity register = open(RegisterActivity.class);
        type(register, R.id.register_phone, phone);
        type(register, R.id.register_password, password);
        click(register, R.id.service_agreement_check);
        click(register, R.id.register_captcha);
        Activity verify = open(RegisterVerifyActivity.class);
        type(verify, R.id.register_verify_captcha, server.smsCode(phone));
        click(verify, R.id.register_submit);
        waitForStart(UserDataActivity.class);
    }

    /**
     * Clears only the stored and in-memory user, without going through the logout screen.
     */
    private static void signOut() {
        UserStore.clearUser();
        BaseApplication.localUser = null;
    }
}
