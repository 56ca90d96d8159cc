/*
 * Passes each touch on the home tab to the gesture detector and returns false, so the event is not
 * consumed and the tab still handles it normally.
 */
package cn.cydador.cydador.activity.home;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class HomeTouchListener implements View.OnTouchListener
{
	final HomeActivity activity;
	final GestureDetector detector;
	
	HomeTouchListener(HomeActivity activity, GestureDetector detector)
	{
		this.activity = activity;
		this.detector = detector;
	}
	
	@Override
	public final  boolean onTouch(View v, MotionEvent event)
	{
		detector.onTouchEvent(event);
		return false;
	}
}
