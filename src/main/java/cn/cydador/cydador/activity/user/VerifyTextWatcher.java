package cn.cydador.cydador.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the verify form after each edit and enables the submit button only while the form
 * passes.
 */
final class VerifyTextWatcher implements TextWatcher {

    private final RegisterVerifyActivity activity;

    VerifyTextWatcher(RegisterVerifyActivity activity) {
        this.activity = activity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public final void onTextChanged(CharSequence s, int start, int before, int count) { }

    public final void afterTextChanged(Editable s) {
        activity.submitButton.setEnabled(RegisterVerifyActivity.isInputValid(activity));
    }
}
