/*
 * Builds a counter's text from a two-character placeholder. The first character is covered by the
 * icon, the second by an empty gap, and the count is appended after them.
 */
package app.countup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import app.util5.DensityUtils;

/** Text of an animated counter: an icon, a 2 dp gap and the formatted count. */
public final class CountUpText {
    /** Follows a running count-up. */
    public interface Listener {
    }

    private CountUpText() {
    }

    public static CharSequence build(TextView textView, String countText, int iconRes) {
        Context context = textView.getContext();
        SpannableStringBuilder builder = new SpannableStringBuilder("i ");
        Drawable icon = context.getResources().getDrawable(iconRes);
        // If the drawable is null, no span is set, and the letter i stays visible in front of the
        // count.
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            builder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // A transparent drawable 2 dp wide and 1 px high makes a fixed gap that does not depend on
        // the width of the font's space.
        ColorDrawable gap = new ColorDrawable(0);
        gap.setBounds(0, 0, DensityUtils.dpToPx(context, 2.0F), 1);
        builder.setSpan(new ImageSpan(gap, ImageSpan.ALIGN_BASELINE), 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(countText);
        return builder;
    }
}
