/*
 * Counts text length in bytes, treating any character above 127 as two bytes and every other
 * character as one. ByteLengthFilter uses it to limit mixed Chinese and ASCII input.
 */
package cn.cydador.cydador.util;

/**
 * 文本工具类
 *
 * @ClassName: TextByteUtil
 */
public final class TextByteUtil {

    /**
     * 获取文本字节长度
     *
     * @param text "中国" --> 4 ; ascii "1234" --> 4
     */
    public static int getByteLength(String text) {
        // The base count is the number of characters, and one more is added for each character
        // outside 0–127. Casting to byte and back changes only those characters, so "a中" gives 2 +
        // 1 = 3.
        int result = text.equals("") || text == null ? 0 : text.length();
        char[] chars = text.toCharArray();
        int num = 0;
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            byte b = (byte) c;
            if ((char) b != chars[i]) {
                num++;
            }
        }
        return result + num;
    }
}
