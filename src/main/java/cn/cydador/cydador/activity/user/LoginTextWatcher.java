/*
 * Checks the login form again after every edit and enables the login button only while
 * LoginActivity.checkInput accepts the form. The before and during hooks are unused.
 */
package cn.cydador.cydador.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

final class LoginTextWatcher implements TextWatcher {

    private final LoginActivity activity;

    LoginTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        activity.loginButton.setEnabled(LoginActivity.checkInput(activity));
    }
}
