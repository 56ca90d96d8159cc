/*
 * Applies countdown messages to the verify screen's send button on the handler's thread. It holds
 * the activity through a weak reference, so messages that arrive after the activity is collected
 * are dropped.
 */
package cn.cydador.cydador.activity.user;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import cn.cydador.cydador.R;

// 设置验证码内容
final class ForgetVerifyHandler extends Handler {

	WeakReference<ForgetVerifyActivity> activityRef;

	public ForgetVerifyHandler(ForgetVerifyActivity activity) {
		this.activityRef = new WeakReference<ForgetVerifyActivity>(activity);
	}

	@Override
	public final void handleMessage(Message message) {
		final ForgetVerifyActivity activity = activityRef.get();
		if (activity != null) {
			switch (message.what) {
			case 1:
				// Each tick shows the counting text with the seconds left. When the value is 0,
				// that text is replaced by the reminder text and the activity becomes the click
				// listener again, so 59 down to 1 show the count and 0 makes the button usable.
				int second = (Integer) message.obj;
				activity.sendCodeButton.setText(activity.getString(R.string.code_counting, second));
				if (second == 0) {
					activity.sendCodeButton.setText(R.string.code_remind);
					activity.sendCodeButton.setOnClickListener(activity);
				}
				break;
			}
		}
	}
}
