/*
 * This is the account-removed task for the BaseFragmentActivity branch. HxSdkHelper posts it to
 * its handler, and running it shows that activity's login-expired dialog.
 */
package cn.cydador.cydador.EMChat;

import cn.cydador.cydador.activity.base.BaseFragmentActivity;

final class AccountRemovedFragmentActivityTask implements Runnable {
    final BaseFragmentActivity fragmentActivity;
    final HxSdkHelper helper;

    AccountRemovedFragmentActivityTask(HxSdkHelper hxSdkHelper, BaseFragmentActivity baseFragmentActivity) {
        this.helper = hxSdkHelper;
        this.fragmentActivity = baseFragmentActivity;
    }

    @Override
    public final void run() {
        this.fragmentActivity.showLoginExpiredDialog();
    }
}
