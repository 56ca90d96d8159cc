/*
 * Receives the chat-login result after a successful code verification. Success opens the user data
 * screen in a new task with the registration screens cleared, and failure posts a
 * VerifyFailureRunnable to the main thread. Neither does anything once the activity's weak
 * reference is cleared.
 */
package cn.cydador.cydador.activity.user;

import android.content.Intent;

import cn.cydador.cydador.api.LoginListener;

final class VerifyCallback implements LoginListener {

    final RegisterVerifyActivity activity;

    VerifyCallback(RegisterVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        RegisterVerifyActivity verifyActivity = activity.activityRef.get();
        if (verifyActivity != null) {
            // jump to user data activity
            Intent intent = new Intent(activity, UserDataActivity.class);
            // Clearing the task means Back from the user data screen cannot return to
            // registration.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public final void onFailure(String error) {
        RegisterVerifyActivity verifyActivity = activity.activityRef.get();
        if (verifyActivity != null) {
            activity.runOnUiThread(new VerifyFailureRunnable(this, error));
        }
    }
}
