/*
 * Handles WeChat login broadcasts by their action string. A success broadcast carries the auth
 * data as the "wechatAuthData" parcelable, which is passed to GuideLoginActivity.loginWithWechat;
 * a failure broadcast only closes the progress.
 */
package cn.cydador.cydador.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.cydador.cydador.wxapi.WXEntryActivity;

/** wechat login broadcast receiver */
final class WechatLoginReceiver extends BroadcastReceiver {

    private final GuideLoginActivity activity;

    WechatLoginReceiver(GuideLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Actions other than these two match no case and are ignored.
        switch (intent.getAction()) {
            case "wechat.login.success":
                WXEntryActivity.Auth auth = intent.getParcelableExtra("wechatAuthData");
                GuideLoginActivity.loginWithWechat(activity, auth);
                break;
            case "wechat.login.failure":
                activity.dismissProgress();
                break;
        }
    }
}
