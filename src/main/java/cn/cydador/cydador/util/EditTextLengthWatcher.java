package cn.cydador.cydador.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import cn.cydador.cydador.R;

/**
 * Keeps an EditText within a byte length (TextByteUtil: a Chinese character counts two): text
 * past the limit is cut off and a tip is shown.
 */
public final class EditTextLengthWatcher implements TextWatcher {

	final Context context;
	final int maxLength;
	final EditText editText;

	public EditTextLengthWatcher(Context context, int maxLength, EditText editText) {
		this.context = context;
		this.maxLength = maxLength;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextByteUtil.getByteLength(s.toString()) <= maxLength)
			return;
		// Cuts one character at a time from the end until the text fits. For example, with a limit
		// of 10, six Chinese characters (12) keep five.
		int end = s.length();
		while (end > 0 && TextByteUtil.getByteLength(s.subSequence(0, end).toString()) > maxLength)
			end--;
		// Deleting calls afterTextChanged again, which returns at once because the text now fits.
		s.delete(end, s.length());
		Toast.makeText(context, R.string.max_length_holiday_warm, Toast.LENGTH_SHORT).show();
	}
}
