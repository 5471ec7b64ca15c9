package app.album;

import com.kwai.kibt.livepartner.game.R;

/**
 * Attribute set of the album's scale layout, in the index order its code reads (and the
 * attributes' id order, as obtainStyledAttributes needs).
 */
public final class AlbumStyleable {
    /** 0 corner radius, 1 stroke color, 2 stroke width. */
    public static final int[] SCALE_LAYOUT = {R.attr.albumCornerRadius, R.attr.albumStrokeColor, R.attr.albumStrokeWidth};

    private AlbumStyleable() {
    }
}
