/*
 * Gesture callbacks for the first home tab. Every touch-down selects tab 0, and a double tap sends
 * the broadcast that TopicTabFragment listens for to bring its lists back to the top.
 */
package cn.cydador.cydador.activity.home;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class HomeGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final HomeActivity activity;
	
	HomeGestureListener(HomeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final boolean onDown(MotionEvent e)
	{
		activity.bottomTab.selectItem(0);
	    return super.onDown(e);
	}
	
	@Override
	public final boolean onDoubleTap(MotionEvent e)
	{
		Intent intent = new Intent("action.notice.child.listview.top.broadcast");
		activity.sendBroadcast(intent);
		return super.onDoubleTap(e);
	}
}
