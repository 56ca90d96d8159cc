/*
 * Wraps a name in braces, e.g. "user" becomes "{user}".
 */
package cn.cydador.cydador.text;

public final class PlaceholderUtil {
	public static String toPlaceholder(final String name) {
		return "{" + name + "}";
	}
}
