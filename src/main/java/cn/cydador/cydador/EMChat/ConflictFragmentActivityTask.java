/*
 * This is the conflict task for the BaseFragmentActivity branch. HxSdkHelper posts it to its
 * handler, and running it shows that activity's login-expired dialog, the same dialog account
 * removal uses.
 */
package cn.cydador.cydador.EMChat;

import cn.cydador.cydador.activity.base.BaseFragmentActivity;

final class ConflictFragmentActivityTask implements Runnable {
    final BaseFragmentActivity fragmentActivity;
    final HxSdkHelper helper;

    ConflictFragmentActivityTask(HxSdkHelper hxSdkHelper, BaseFragmentActivity baseFragmentActivity) {
        this.helper = hxSdkHelper;
        this.fragmentActivity = baseFragmentActivity;
    }

    @Override
    public final void run() {
        this.fragmentActivity.showLoginExpiredDialog();
    }
}
