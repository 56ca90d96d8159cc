/*
 * A Runnable that HxSdkHelper posts to its handler when the account is removed, showing the
 * login-expired dialog on a BaseActivity.
 */
package cn.cydador.cydador.EMChat;

import cn.cydador.cydador.activity.base.BaseActivity;

final class AccountRemovedActivityTask implements Runnable {
    final BaseActivity activity;
    final HxSdkHelper helper;

    AccountRemovedActivityTask(HxSdkHelper hxSdkHelper, BaseActivity baseActivity) {
        this.helper = hxSdkHelper;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        this.activity.showLoginExpiredDialog();
    }
}
