package cn.cydador.cydador.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 字数过滤器
 *
 */
final class ByteLengthFilter extends InputFilter.LengthFilter {
    final int maxBytes;

    /**
     * Sets an input filter that stops the user from typing more than the specified maximum length.
     *
     * @param maxChars Special count for ascii characters.
     * @param maxBytes Max bytes when input multibyte keywords(like Chinese).
     */
    ByteLengthFilter(final int maxChars, final int maxBytes) {
        super(maxChars);
        this.maxBytes = maxBytes;
    }

    @Override
    public final CharSequence filter(CharSequence chars, int startPosition, int endPosition, Spanned dst, int dstartPosition, int dendPosition) {
        // Counts the whole existing text plus the whole insertion without subtracting the replaced
        // range, so replacing text is judged as if it were added.
        final int keep = maxBytes - (TextByteUtil.getByteLength(dst.toString()) + TextByteUtil.getByteLength(chars.toString()));
        // An insertion that would pass the limit is rejected whole rather than truncated; the char
        // limit from the superclass is not applied because filter is overridden.
        return keep < 0 ? "" : chars;
    }
}
