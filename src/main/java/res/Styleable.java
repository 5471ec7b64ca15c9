package res;

import com.kwai.kibt.livepartner.game.R;

/**
 * Attribute sets read by the popup layouts, in the index order their code reads them (which is
 * also the attributes' id order, as obtainStyledAttributes needs).
 */
public final class Styleable {
    /** 0 max width, 1 max height, 2 id of the child measured last. */
    public static final int[] PopupLayout = {R.attr.popupMaxWidth, R.attr.popupMaxHeight, R.attr.popupDelayMeasureId};
    /** 0 bottom limit, 1 right limit. */
    public static final int[] PopupRootLayout = {R.attr.popupBottomLimit, R.attr.popupRightLimit};

    private Styleable() {
    }
}
