/*
 * Dismisses the activity's popup, when one exists and is showing, on any touch of the watched
 * view; returning false leaves the touch to normal handling.
 */
package cn.cydador.cydador.activity.user;

import android.view.MotionEvent;
import android.view.View;

final class UserDataTouchListener implements View.OnTouchListener{
	final UserDataActivity activity;
	UserDataTouchListener(UserDataActivity activity){
		this.activity=activity;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(activity.popup!=null&&activity.popup.isShowing())activity.popup.dismiss();//点中非弹框区域，则隐藏弹框
		return false;
	}
}
