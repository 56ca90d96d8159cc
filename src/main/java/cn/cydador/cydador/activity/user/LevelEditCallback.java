package cn.cydador.cydador.activity.user;

import android.widget.ImageView;
import android.widget.Toast;

import com.cybevel.lib.util.HttpCallback;

/**
 * Result of changing the accept-who level through the tapped option.
 */
final class LevelEditCallback implements HttpCallback{
	final AcceptWhoActivity activity;
	final ImageView option;
	LevelEditCallback(AcceptWhoActivity activity,ImageView option){
		this.activity=activity;
		this.option=option;
	}
	/**
	 * selectedView changes only on success, so on failure it still names the option chosen before
	 * this tap.
	 */
	@Override
	public final void onFailure(int statusCode, String content) {
		// revert the selection to the previously selected option
		activity.levelSelector.updateView(option, false);
		// Restores the option that was selected before the tap.
		activity.levelSelector.updateView(activity.selectedView, true);
		Toast.makeText(activity, "response", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(String content) {
		// On failure the progress indicator is left as it is; only success dismisses it.
		activity.selectedView = option;
		activity.dismissProgress();
		
	}

}
