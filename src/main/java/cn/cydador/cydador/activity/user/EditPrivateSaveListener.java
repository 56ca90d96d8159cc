/*
 * Reports the result of the profile update request. Both outcomes dismiss the loading dialog, but
 * only success closes the editor, so after a failure the entered data stays on screen and can be
 * saved again.
 */
package cn.cydador.cydador.activity.user;

import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity.HttpListener;

// 更新个人资料
final class EditPrivateSaveListener implements HttpListener {

	final EditPrivateActivity activity;

	EditPrivateSaveListener(EditPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(String errorMsg) {
		Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
		activity.dismissLoadingDialog();
	}

	@Override
	public final void onSuccess(String message) {
		Toast.makeText(activity, "修改资料成功", Toast.LENGTH_SHORT).show();
		activity.dismissLoadingDialog();
		activity.finish();
	}
}
