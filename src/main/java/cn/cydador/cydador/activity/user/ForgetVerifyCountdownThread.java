/*
 * Counts down from 60 on a background thread. After each one-second sleep it sends the activity's
 * handler a message with what=1 carrying the seconds left, so the messages run 59, 58, … 0.
 */
package cn.cydador.cydador.activity.user;

import android.os.Message;
import android.util.Log;

// 60秒倒计时,每秒通知界面刷新
final class ForgetVerifyCountdownThread extends Thread {

	final ForgetVerifyActivity activity;

	ForgetVerifyCountdownThread(ForgetVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		int second = 60;
		// The loop ends early once the activity's active flag is false. An interrupt is only
		// logged and the loop goes on, and because sleep throws before the decrement, that tick is
		// not counted.
		while (second > 0 && this.activity.active) {
			try {
				Thread.sleep(1000L);// 休眠1秒钟
				second--;
				Message message = this.activity.handler.obtainMessage();
				message.what = 1;
				message.obj = second;
				this.activity.handler.sendMessage(message);
			} catch (InterruptedException e) {
				Log.e(this.activity.tag, e.getMessage(), e);
			}
		}
	}
}
