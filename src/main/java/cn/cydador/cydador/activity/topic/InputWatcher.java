/*
 * Enables the comment send button only while the input holds at least one non-whitespace
 * character; the two other callbacks are left empty.
 */
package cn.cydador.cydador.activity.topic;

import android.text.Editable;
import android.text.TextWatcher;

final class InputWatcher implements TextWatcher {

    final FaceDetailActivity activity;

    InputWatcher(FaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // For example, "  " trims to length 0 and disables the button, while " a " trims to "a"
        // and enables it.
        activity.sendButton.setEnabled(s.toString().trim().length() > 0);
    }
}
