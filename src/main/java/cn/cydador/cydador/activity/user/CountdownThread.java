/*
 * Counts 60 seconds down on a background thread for the resend-code button. Each remaining value
 * is posted to the activity's handler, because views may only be changed on the main thread.
 */
package cn.cydador.cydador.activity.user;

import android.os.Message;
import android.util.Log;

/**
 * send code countdown
 */
final class CountdownThread extends Thread {

    private final RegisterVerifyActivity activity;

    CountdownThread(RegisterVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Decremented after each one-second sleep, so the posted values run 59, 58, ... 0, and the
        // loop ends right after 0 is posted.
        int second = 60;
        // Stops early once the activity clears its active flag.
        while (second > 0 && activity.active) {
            try {
                sleep(1000L);
                second--;
                Message message = activity.countdownHandler.obtainMessage();
                message.what = 1;
                message.obj = second;
                activity.countdownHandler.sendMessage(message);
            } catch (InterruptedException e) {
                Log.e(activity.tag, e.getMessage(), e);
            }
        }
    }
}
