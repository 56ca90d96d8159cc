/*
 * Re-checks the send button after every edit of a watched field. The button is enabled only while
 * ForgetPasswordActivity.checkInput returns true for the current input.
 */
package cn.cydador.cydador.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

final class ForgetPasswordWatcher implements TextWatcher {

	final ForgetPasswordActivity activity;

	ForgetPasswordWatcher(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		activity.sendButton.setEnabled(ForgetPasswordActivity.checkInput(activity));
	}

	/**
	 * The before and during hooks stay empty because only the finished text is checked.
	 */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

}
