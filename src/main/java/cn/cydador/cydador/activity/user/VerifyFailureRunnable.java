/*
 * Runs on the main thread after the chat login fails during registration. It shows the error and
 * closes the progress indicator.
 */
package cn.cydador.cydador.activity.user;

import android.widget.Toast;

final class VerifyFailureRunnable implements Runnable {

    private final VerifyCallback owner;
    private final String message;

    VerifyFailureRunnable(VerifyCallback verifyCallback, String message) {
        this.owner = verifyCallback;
        this.message = message;
    }

    public final void run() {
        Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
        owner.activity.dismissProgress();
    }
}
