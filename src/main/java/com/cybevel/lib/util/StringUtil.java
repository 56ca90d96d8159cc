/*
 * Capitalises only the first character; null and empty strings come back unchanged.
 */
package com.cybevel.lib.util;

public class StringUtil {

    /**
     * 首字母大写，如 "userId" 变为 "UserId"
     */
    public static String upperFirst(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

}
