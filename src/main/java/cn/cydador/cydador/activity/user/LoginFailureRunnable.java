/*
 * Main-thread task posted by LoginCallback when login fails. It shows the error and closes the
 * progress indicator.
 */
package cn.cydador.cydador.activity.user;

import android.widget.Toast;

final class LoginFailureRunnable implements Runnable {

    private final LoginCallback owner;
    private final String message;

    LoginFailureRunnable(LoginCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public final void run() {
        Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
        owner.activity.dismissProgress();
    }
}
