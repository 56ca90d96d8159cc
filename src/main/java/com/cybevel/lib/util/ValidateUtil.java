/*
 * Phone checks by whole-string regex; TextUtils.isEmpty rejects null and empty input first, so
 * matches never sees null.
 */
package com.cybevel.lib.util;

import android.text.TextUtils;

public class ValidateUtil {

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }

    /**
     * 大陆手机号，第二位为3至9，如 13800138000
     */
    public static boolean isMobile(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }

}
