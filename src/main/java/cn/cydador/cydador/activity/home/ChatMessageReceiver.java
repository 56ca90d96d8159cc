/*
 * Handles chat broadcasts for HomeActivity. A new-message action refreshes the unread badge on the
 * message tab, and a message-click action switches to that tab.
 */
package cn.cydador.cydador.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class ChatMessageReceiver extends BroadcastReceiver
{
	final HomeActivity activity;
	
	ChatMessageReceiver(HomeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// Any other action matches no case and has no effect.
		switch(intent.getAction())
		{
			case "action.emchat.message":
				activity.updateMessageTip();
				break;
			case "action.emchat.message.click":
				Log.i(activity.tag,"我收到信息点击");
				activity.selectMessageTab();
				break;
		}
	}	
}
