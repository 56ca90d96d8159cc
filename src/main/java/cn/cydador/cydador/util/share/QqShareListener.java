/*
 * Receives QQ share results and only logs whether the share was cancelled, completed or failed,
 * ignoring the result object and error details.
 */
package cn.cydador.cydador.util.share;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqShareListener implements IUiListener {

	@Override
	public final void onCancel() {
		Log.i(QqShare.tag, "onCancel");
	}

	@Override
	public final void onComplete(Object object) {
		Log.i(QqShare.tag, "onComplete");
	}

	@Override
	public final void onError(UiError e) {
		Log.i(QqShare.tag, "onError");
	}

}
