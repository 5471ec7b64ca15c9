/*
 * Null-tolerant text helpers: content comparison of any two CharSequences, an emptiness test, and
 * null-to-empty conversion.
 */
package app.core;

import androidx.annotation.NonNull;

@Deprecated
public final class StringUtils {

    public static boolean equals(final CharSequence o1, final CharSequence o2) {
        // The same reference, including both arguments being null, counts as equal.
        if (o1 == o2) {
            return true;
        }
        if (o1 == null || o2 == null) {
            return false;
        }
        final int len = o1.length();
        if (len != o2.length()) {
            return false;
        }
        // Two Strings use String.equals; mixed types fall through to the char loop, so "ab" equals
        // a StringBuilder holding "ab".
        if (o1 instanceof String && o2 instanceof String) {
            return o1.equals(o2);
        }
        for (int i = 0; i < len; i++) {
            if (o1.charAt(i) != o2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(final CharSequence value) {
        return value == null || value.length() == 0;
    }

    @NonNull
    public static String nullToEmpty(final String value) {
        return value == null ? "" : value;
    }
}
