/*
 * Closes the AcceptWhoActivity it was built with on any click; the clicked view is ignored, so
 * every view it is set on acts as a close button.
 */
package cn.cydador.cydador.activity.user;

import android.view.View;
import android.view.View.OnClickListener;

final class AcceptWhoFinishListener implements OnClickListener {

	final AcceptWhoActivity activity;

	AcceptWhoFinishListener(AcceptWhoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
