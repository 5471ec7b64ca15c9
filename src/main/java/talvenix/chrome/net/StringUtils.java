package talvenix.chrome.net;

public final class StringUtils {
    /**
     * Joins the three parts in order. A null string becomes "null".
     */
    public static String concat(String str, int value, String str2) {
        return str + value + str2;
    }
}
