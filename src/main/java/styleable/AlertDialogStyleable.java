package styleable;

import com.kwai.kibt.livepartner.game.R;

/**
 * Attributes AlertDialog2 reads from its dialog style. The order is the index order callers read:
 * 0 dialog layout, 1 list layout, 2 multi-choice item layout, 3 single-choice item layout,
 * 4 list item layout. obtainStyledAttributes needs the ids ascending, so the platform attribute
 * comes first and the app's follow in their id order.
 */
public final class AlertDialogStyleable {

    public static final int[] ATTRS = {
            android.R.attr.layout,
            R.attr.listLayout,
            R.attr.multiChoiceItemLayout,
            R.attr.singleChoiceItemLayout,
            R.attr.listItemLayout,
    };

    private AlertDialogStyleable() {
    }
}
