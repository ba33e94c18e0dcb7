package app.text;

import java.util.regex.Pattern;

public abstract class StringUtils {

    static {
        Pattern.compile("([\t\r\n])+");
    }

    /**
     * Same 31-based polynomial as String.hashCode, so "ab" gives 31*97+98 = 3105. An empty string
     * gives 0, a null string throws, and overflow wraps silently.
     */
    public static int hash(String str) {
        int result = 0;
        int length = str.length();
        if (length > 0) {
            char[] chars = str.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                result = 31 * result + chars[i];
            }
        }
        return result;
    }

    /**
     * Returns true if the string is null or 0-length.
     *
     * @param str the string to be examined
     * @return true if str is null or zero length
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0;
    }
}
