package com.velbeno.gifshow.widget;

import android.text.SpannableStringBuilder;

/**
 * Span text helpers.
 */
public final class SpannableStringUtils {
    private SpannableStringUtils() {
    }

    /** Drops trailing blanks and line breaks, so they do not count as lines when measured. */
    public static void normalize(SpannableStringBuilder text) {
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        if (end < text.length()) {
            text.delete(end, text.length());
        }
    }
}
