/*
 * Moves from the launcher to GuideLoginActivity and closes the launcher;
 * LauncherLoginCallback.onFailure posts it to the UI thread.
 */
package cn.cydador.cydador.activity;

import android.content.Intent;

import cn.cydador.cydador.activity.user.GuideLoginActivity;

final class GuideLoginRedirect implements Runnable {
    final LauncherLoginCallback callback;

    GuideLoginRedirect(final LauncherLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(callback.activity, GuideLoginActivity.class);
        callback.activity.startActivity(intent);
        callback.activity.finish();
    }
}
