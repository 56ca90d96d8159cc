/*
 * Receives the result of the chat login that follows a successful account login. Success opens the
 * home screen in a fresh task, and failure passes a toast and the progress dismissal to the main
 * thread.
 */
package cn.cydador.cydador.activity.user;

import android.content.Intent;

import cn.cydador.cydador.activity.home.HomeActivity;
import cn.cydador.cydador.api.LoginListener;

final class LoginCallback implements LoginListener {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        // A cleared self reference means the activity is gone, so the result is ignored.
        LoginActivity loginActivity = activity.selfRef.get();
        if (loginActivity != null) {
            Intent intent = new Intent(activity, HomeActivity.class);
            // Clearing the task removes the login screens from the back stack, so Back on the home
            // screen does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public final void onFailure(String error) {
        LoginActivity loginActivity = activity.selfRef.get();
        if (loginActivity != null) {
            // runOnUiThread moves the toast and the progress dismissal onto the main thread, which
            // both of them need.
            activity.runOnUiThread(new LoginFailureRunnable(this, error));
        }
    }
}
