/*
 * Receives the reply of an upload request and keeps the returned string as the activity's
 * headUploadUrl. A failure only shows the error and leaves the earlier value in place.
 */
package cn.cydador.cydador.activity.user;

import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity.HttpListener;

final class EditPrivateValueListener implements HttpListener {

	final EditPrivateActivity activity;

	EditPrivateValueListener(EditPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(String errorMsg) {
		Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(String message) {
		activity.headUploadUrl = message;
	}
}
