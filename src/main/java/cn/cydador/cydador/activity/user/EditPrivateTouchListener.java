/*
 * Dismisses the profile editor's city popup whenever the view this listener is attached to is
 * touched, if the popup exists and is showing.
 */
package cn.cydador.cydador.activity.user;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class EditPrivateTouchListener implements OnTouchListener {

	final EditPrivateActivity activity;

	EditPrivateTouchListener(EditPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (this.activity.cityPopup != null && this.activity.cityPopup.isShowing()) {
			this.activity.cityPopup.dismiss();
		}
		// Returning false leaves the touch unconsumed, so the view still gets its normal handling.
		return false;
	}

}
