/*
 * Pairs a context with the TypedArray its theme resolves; obtain passes set, attrs, defStyleAttr
 * and defStyleRes straight to obtainStyledAttributes.
 */
package widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * A TypedArray obtained from a context's theme; the caller recycles typedArray when done.
 */
public final class StyledAttributes {

    public final Context context;
    public final TypedArray typedArray;

    private StyledAttributes(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    /**
     * A defStyleAttr or defStyleRes of 0 means that source supplies no default style.
     */
    public static StyledAttributes obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new StyledAttributes(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }
}
