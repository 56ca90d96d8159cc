/*
 * A Runnable that HxSdkHelper posts when a login conflict is reported, showing the login-expired
 * dialog on the current BaseActivity.
 */
package cn.cydador.cydador.EMChat;

import cn.cydador.cydador.activity.base.BaseActivity;

final class ConflictActivityTask implements Runnable {
    final BaseActivity activity;
    final HxSdkHelper helper;

    ConflictActivityTask(HxSdkHelper hxSdkHelper, BaseActivity baseActivity) {
        this.helper = hxSdkHelper;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        this.activity.showLoginExpiredDialog();
    }
}
