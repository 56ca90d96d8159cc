/*
 * On the topic-added broadcast, switches the home screen to the first tab. Any other action is
 * ignored.
 */
package cn.cydador.cydador.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TopicAddReceiver extends BroadcastReceiver
{
	final HomeActivity activity;
	
	TopicAddReceiver(HomeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		switch(intent.getAction())
		{
			case "action.topic.add":
				activity.bottomTab.selectItem(0);
				break;
		}
			
	}
}
