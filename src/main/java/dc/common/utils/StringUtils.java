/*
 * Null-or-empty test for character sequences; whitespace counts as content.
 */
package dc.common.utils;

/**
 * 字符串
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return null == str || str.length() == 0;
    }
}
