/*
 * Turns messages from the countdown thread into changes on the register-verify screen, on the
 * looper this handler was built on. Because the activity is held weakly, every message is dropped
 * once the activity has been collected. Code 1 carries the seconds left and code 2 starts
 * registration.
 */
package cn.cydador.cydador.activity.user;

import android.os.Handler;
import android.os.Message;

import cn.cydador.cydador.R;

import java.lang.ref.WeakReference;

final class CountdownHandler extends Handler {

    /**
     * Weak so that queued messages do not keep a finished activity in memory.
     */
    final WeakReference<RegisterVerifyActivity> activityRef;

    public CountdownHandler(RegisterVerifyActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        final RegisterVerifyActivity verifyActivity = activityRef.get();
        if (verifyActivity != null) {
            switch (msg.what) {
                case 1:
                    // obj is the boxed Integer posted by CountdownThread, so a value of 59 shows
                    // the countdown text with 59.
                    int second = (int) msg.obj;
                    verifyActivity.resendButton.setText(verifyActivity.getString(R.string.countdown, second));
                    // At 0 the countdown text is replaced by the send label, and the activity
                    // becomes the click listener again, so the user can ask for a new code.
                    if (second == 0) {
                        verifyActivity.resendButton.setText(R.string.send_code);
                        verifyActivity.resendButton.setOnClickListener(verifyActivity);
                    }
                    break;
                case 2:
                    verifyActivity.register();
                    break;
                default:
                    break;
            }
        }
    }
}
