// Stand-in for the maker's utility SDK count formatter: 999, 1.2K, 3.4M.
package com.kwai.oversea.utility.util;

import java.util.Locale;

public final class CountFormatUtils {
    private CountFormatUtils() {
    }

    public static String format(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 1000000) {
            return trim(String.format(Locale.US, "%.1f", count / 1000.0)) + "K";
        }
        return trim(String.format(Locale.US, "%.1f", count / 1000000.0)) + "M";
    }

    private static String trim(String number) {
        return number.endsWith(".0") ? number.substring(0, number.length() - 2) : number;
    }
}
