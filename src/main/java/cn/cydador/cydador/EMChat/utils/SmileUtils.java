package cn.cydador.cydador.EMChat.utils;

import android.content.Context;
import android.text.Spannable;

/**
 * Gives the text as a Spannable for the text views that show names, topics and messages, keeping
 * the spans it already has. No code in the app writes smiley codes into text, so there are none
 * to turn into images.
 */
public class SmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        // Each call makes a new Spannable, so spans added to the result later do not change the
        // caller's text.
        return Spannable.Factory.getInstance().newSpannable(text);
    }
}
