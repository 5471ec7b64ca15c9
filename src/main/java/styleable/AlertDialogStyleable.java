package styleable;

import com.kwai.kibt.livepartner.game.R;

/**
 * Attributes AlertDialog2 reads from its dialog style. The order is the index order callers read:
 * 0 single-choice item layout, 1 multi-choice item layout, 2 list layout, 3 dialog layout,
 * 4 list item layout.
 */
public final class AlertDialogStyleable {

    public static final int[] ATTRS = {
            R.attr.singleChoiceItemLayout,
            R.attr.multiChoiceItemLayout,
            R.attr.listLayout,
            android.R.attr.layout,
            R.attr.listItemLayout,
    };

    private AlertDialogStyleable() {
    }
}
