/*
 * Holds a public, mutable list of mentioned user profiles and an index, a callback for clicks on a
 * mention, and a span that hides the text it covers.
 */
package com.velbeno.gifshow.live.presenter.comment.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.model2.UserProfile;

public class AtUserHandler {

    /**
     * Created empty by the constructor, so callers can add to it without a null check.
     */
    public List<UserProfile> atUsers;
    /**
     * Never set here, so it stays zero until a caller assigns it.
     */
    public int position;

    public AtUserHandler() {
        atUsers = new ArrayList<>();
    }

    public interface OnSpecTextClickListener {
        void onAtClick(@NonNull UserProfile userMention);
    }

    // Span that takes no width and draws nothing.
    public static class PlaceholderSpan extends ReplacementSpan {
        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                           Paint.FontMetricsInt fm) {
            // Returning zero without touching fm makes the covered characters take no horizontal
            // space in the line.
            return 0;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text,
                         int start, int end, float x, int top, int y, int bottom,
                         @NonNull Paint paint) {
            // Do nothing
        }
    }
}
