/*
 * Formats each animated value of a counter. The float is cut to a whole number (for example,
 * 1234.9 becomes 1234), formatted by CountFormatUtils, and placed after the icon whose resource id
 * is option.
 */
package app.countup;

import android.widget.TextView;

import app.util5.CountFormatter;

import com.kwai.oversea.utility.util.CountFormatUtils;

/** One count-up animation of a counter view towards target, drawn with the icon option. */
public class CountUpModel implements CountFormatter {
    public final CountUpText.Listener listener;
    public final TextView textView;
    public final int option;
    public final long target;

    public CountUpModel(CountUpText.Listener listener, TextView textView, int option, long target) {
        this.listener = listener;
        this.textView = textView;
        this.option = option;
        this.target = target;
    }

    public CharSequence format(float value) {
        return CountUpText.build(textView, CountFormatUtils.format((long) value), option);
    }
}
