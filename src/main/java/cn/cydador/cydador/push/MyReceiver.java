/*
 * Handles JPush broadcasts by branching on the intent action. It stores the registration id, turns
 * notification extras into an unread chat message in the Easemob store, and routes a tapped
 * notification back into the app. Extras become chat messages only while the IM client is logged
 * in and BaseApplication.localUser is set, because AppUtils.buildChatMessage reads that user to
 * fill in the recipient. Custom messages, rich-push callbacks, connection changes and unknown
 * actions are only logged.
 */
package cn.cydador.cydador.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.home.HomeActivity;
import cn.cydador.cydador.util.AppUtils;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = MyReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			// The id is kept in the private "JPush" preferences under the key "JPushId". apply
			// updates the in-memory preferences at once and writes to disk in the background.
			SharedPreferences spf = context.getSharedPreferences("JPush", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = spf.edit();
			edit.putString("JPushId", regId);
			edit.apply();

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
			
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的extras: " + extras);
			// An empty extras string, a logged-out IM client or a missing local user skips the
			// chat message entirely, so the notification is only logged.
			if(!TextUtils.isEmpty(extras) && EMChat.getInstance().isLoggedIn() && BaseApplication.localUser != null) {
				try {
					EMMessage chatMessage = AppUtils.buildChatMessage(extras);
					EMChatManager.getInstance().saveMessage(chatMessage, true);
					// Receivers of "action.emchat.message" learn that a message was stored. A
					// parse or save failure is caught and logged, and then no broadcast is sent.
					context.sendBroadcast(new Intent("action.emchat.message"));
				} catch (Exception e) {
					Log.e(TAG, e.getMessage());
				}
			}

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			
			//打开自定义的Activity
			HomeActivity.pendingTabSwitch = true;
			// With activities on the stack, a logged-out user is sent back to whatever activity is
			// on top, and a logged-in user goes to HomeActivity. CLEAR_TOP and REORDER_TO_FRONT
			// bring an existing instance forward instead of stacking a copy.
			if (BaseApplication.activityStackManager != null && !BaseApplication.activityStackManager.isEmpty()) {
				Intent openIntent;
				if (BaseApplication.localUser == null) {
					Class<?> activityClass = BaseApplication.activityStackManager.currentActivity().getClass();
					openIntent = new Intent(context, activityClass);
				} else {
					openIntent = new Intent(context, HomeActivity.class);
				}
				openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				openIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				context.startActivity(openIntent);
			} else {
				// With no tracked activities, the app is started through its launcher intent.
				// NEW_TASK is needed because a receiver context has no task of its own.
				Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(launchIntent);
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
}
