/*
 * Settings screen that opens several sub-pages and also handles cache clearing, a store rating
 * link and logout. Logout is confirmed in a dialog whose positive button goes to
 * SettingLogoutListener; logout sends the request with a SettingLogoutHttpListener, and
 * backToLogin clears the stored user and restarts at GuideLoginActivity. The auth entry is shown
 * or hidden from the local user's upFileHeadAuthType when the screen is created.
 */
package cn.cydador.cydador.activity.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.UserStore;

import com.cybevel.lib.util.CacheCleaner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private View backButton, noticeButton, logoutButton;
    private View blackListButton, aboutButton, rateButton,
            clearCacheButton, authButton, authTipsButton, acceptWhoButton;
    private User user;
    /**
     * Built once in onCreate and shown again on every logout tap.
     */
    private Dialog logoutDialog;

    // Sends the logout request for the local user
    static void logout(SettingActivity who) {
        who.initData();
        HttpEntity param = new HttpEntity();
        param.who = who;
        param.params = new HashMap<>();
        // Only user_id is sent with this request, without the auth token used by other requests.
        param.params.put("user_id", BaseApplication.localUser.userId);
        param.httpListener = new SettingLogoutHttpListener(who);
        UserApi.logout(who, param);
    }

    // Clears the stored user and returns to the login guide in a fresh task
    static void backToLogin(SettingActivity activity) {
        // Order: the stored user is cleared, initListeners runs, then the guide starts and this
        // screen finishes.
        UserStore.clearUser();
        activity.initListeners();
        Intent intent = new Intent(activity, GuideLoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the current task, so back from the
        // login guide cannot return to settings or anything under it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.text_entication_tips:
                startActivity(new Intent(this, EnticationTipsActivity.class));
                break;
            case R.id.logout_btn:
                logoutDialog.show();
                break;
            case R.id.accept_who:
                startActivity(new Intent(this, AcceptWhoActivity.class));
                break;
            case R.id.notice_set:
                startActivity(new Intent(this, NoticeActivity.class));
                break;
            case R.id.clear_cache_setting:
                List<File> cacheDirs = new ArrayList<>();
                // Three directories are cleared: the app-wide cache and image directories from
                // BaseApplication and the picasso-cache folder inside the app's cache dir;
                // SettingTaskListener gets the activity to handle the outcome.
                File picassoDir = new File(getApplicationContext().getCacheDir(), "picasso-cache");
                cacheDirs.add(BaseApplication.cacheDirectory);
                cacheDirs.add(BaseApplication.imageDirectory);
                cacheDirs.add(picassoDir);
                CacheCleaner.clearDirectories(this, cacheDirs, new SettingTaskListener(this));
                break;
            case R.id.about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.rate_us:
                // The market: scheme asks an installed store app to open this package's page.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With no app able to handle the market: link, startActivity throws
                // ActivityNotFoundException; the catch ignores it and the tap does nothing.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case R.id.black_list:
                startActivity(new Intent(this, BlackNameActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the screen name is in place when the base onCreate runs.
        className = "设置";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        user = UserStore.getUser();
        backButton = findViewById(R.id.back_btn);
        TextView titleText = (TextView) findViewById(R.id.active_text);
        acceptWhoButton = findViewById(R.id.accept_who);
        noticeButton = findViewById(R.id.notice_set);
        logoutButton = findViewById(R.id.logout_btn);
        clearCacheButton = findViewById(R.id.clear_cache_setting);
        aboutButton = findViewById(R.id.about_us);
        rateButton = findViewById(R.id.rate_us);
        authButton = findViewById(R.id.text_entication);
        blackListButton = findViewById(R.id.black_list);

        titleText.setText(R.string.nav_setting);
        authTipsButton = findViewById(R.id.text_entication_tips);

        logoutDialog = new AlertDialog.Builder(this)
                .setTitle("退出")
                .setMessage("是否确定要退出登录？")
                .setPositiveButton("退出", new SettingLogoutListener(this))
                .setNegativeButton(R.string.btn_cancel, new SettingDialogCancelListener(this))
                .create();

        // upFileHeadAuthType 1 hides the auth entry, 0 and 2 show it; any other value leaves the
        // layout's own visibility.
        if(BaseApplication.localUser.upFileHeadAuthType == 1) {
            authButton.setVisibility(View.GONE);
        } else if (BaseApplication.localUser.upFileHeadAuthType == 0) {
            authButton.setVisibility(View.VISIBLE);
        } else if (BaseApplication.localUser.upFileHeadAuthType == 2) {
            authButton.setVisibility(View.VISIBLE);
        }

        // Nine views share this listener, and each of them has a case in onClick.
        acceptWhoButton.setOnClickListener(this);
        noticeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        clearCacheButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        blackListButton.setOnClickListener(this);
        authTipsButton.setOnClickListener(this);
    }
}
