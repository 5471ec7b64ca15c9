/*
 * Joins prefix, the decimal form of value, and suffix into one string.
 */
package talvenix.chrome.net;

public final class StringUtils {
    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
