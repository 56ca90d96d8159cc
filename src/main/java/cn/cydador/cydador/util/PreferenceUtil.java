package cn.cydador.cydador.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps small values in the app's default preferences; the type of the value (or of the default,
 * when reading) chooses how it is stored: Boolean, Integer or String.
 */
public class PreferenceUtil {

	public static Object getPreference(Context context, String key, Object defValue) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		if (defValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defValue);
		} else if (defValue instanceof Integer) {
			return sp.getInt(key, (Integer) defValue);
		}
		// Any other default, null included, reads as a String. A default of another type throws
		// ClassCastException.
		return sp.getString(key, (String) defValue);
	}

	public static void putPreference(Context context, String key, Object value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else {
			// A value that is not Boolean, Integer or String throws ClassCastException here.
			editor.putString(key, (String) value);
		}
		// apply writes to disk in the background, but the new value can be read at once.
		editor.apply();
	}
}
