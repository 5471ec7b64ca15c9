package previewevent;

/**
 * The previewed media's display size changed.
 */
public class SizeChangeEvent {
    public final int width;
    public final int height;

    public SizeChangeEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
