/*
 * Handles the login-expired dialog's button. It wipes the stored user and the IM session, opens
 * GuideLoginActivity, and then finishes every activity that BaseApplication.activityStackManager
 * tracks.
 */
package cn.cydador.cydador.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.user.GuideLoginActivity;
import cn.cydador.cydador.api.UserApi;

final class LoginRedirectListener implements DialogInterface.OnClickListener {

    final Activity activity;

    LoginRedirectListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 删除用户本地数据
        UserStore.clearUser();
        // 退出环信IM
        UserApi.imLogout();
        Intent intent = new Intent(activity, GuideLoginActivity.class);
        activity.startActivity(intent);
        // 结束所有界面
        BaseApplication.activityStackManager.finishAll();
    }
}
