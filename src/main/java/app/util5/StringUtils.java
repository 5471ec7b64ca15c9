/*
 * Static null-tolerant string helpers, mostly built on TextUtils.isEmpty. They cover empty-string
 * defaults, content equality across CharSequence types, extension extraction, US-locale
 * lowercasing and case-insensitive suffix matching. endsWithAny reuses toLowerCaseSafe on both
 * sides.
 */
package app.util5;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import java.util.Locale;

public class StringUtils {

    public static final int NORMAL_STYLE = Typeface.NORMAL;

    static {
        new StyleSpan(Typeface.BOLD);
    }

    public static String emptyIfNull(String in) {
        return TextUtils.isEmpty(in) ? "" : in;
    }

    public static boolean contentEquals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        int length;
        // Equal lengths are required first. Two Strings then use String.equals, and other types
        // are compared char by char, so "ab" and a StringBuilder holding "ab" are equal.
        if ((length = a.length()) == b.length()) {
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public static String getExtension(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Takes the text after the last dot: "a.tar.gz" gives "gz", "name." gives "" and a name
        // without a dot gives "".
        int index = text.lastIndexOf('.');
        return index >= 0 ? text.substring(index + 1) : "";
    }

    public static String nullToEmpty(String in) {
        return in == null ? "" : in;
    }

    /** Lowercase in the US locale; null and empty input come back as they are. */
    public static String toLowerCaseSafe(String input) {
        return TextUtils.isEmpty(input) ? input : input.toLowerCase(Locale.US);
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean endsWithAny(String str, String... suffix) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Both sides are lowercased with Locale.US, so "PHOTO.JPG" matches ".jpg", and an empty
        // suffix matches any non-empty str.
        str = toLowerCaseSafe(str);
        for (String s : suffix) {
            if (str.endsWith(toLowerCaseSafe(s))) {
                return true;
            }
        }
        return false;
    }
}
