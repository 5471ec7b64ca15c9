package mediapreview;

/**
 * Presents one previewed media item; release() frees what it holds (player, bitmaps).
 */
public abstract class PreviewPresenter {
    public abstract void release();
}
