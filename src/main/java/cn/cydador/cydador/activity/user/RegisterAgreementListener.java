/*
 * Ties the captcha button to the agreement checkbox. Unchecking always disables the button, and
 * checking enables it only if RegisterActivity.isInputValid accepts the current form.
 */
package cn.cydador.cydador.activity.user;

import android.widget.CompoundButton;

final class RegisterAgreementListener implements CompoundButton.OnCheckedChangeListener {

    private final RegisterActivity activity;

    RegisterAgreementListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.captchaButton.setEnabled(RegisterActivity.isInputValid(activity));
        } else {
            activity.captchaButton.setEnabled(false);
        }
    }
}
