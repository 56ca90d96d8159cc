package cn.cydador.cydador.activity.user;

import android.app.Activity;
import android.view.View;

/**
 * Closes its screen: the title bar's back button, or a tap on a picture shown large.
 */
public final class BackClickListener implements View.OnClickListener {

	final Activity activity;

	public BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Whatever view this listener is set on closes the activity it was given.
		activity.finish();
	}

}
