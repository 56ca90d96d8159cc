/*
 * After each edit, enables the captcha button only while RegisterActivity.isInputValid accepts the
 * form. The other two text hooks do nothing.
 */
package cn.cydador.cydador.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

final class RegisterTextWatcher implements TextWatcher {

    private final RegisterActivity activity;

    RegisterTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        activity.captchaButton.setEnabled(RegisterActivity.isInputValid(activity));
    }
}
