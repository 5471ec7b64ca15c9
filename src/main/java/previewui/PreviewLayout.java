package previewui;

/**
 * The size the media preview lays its content out at.
 */
public class PreviewLayout {
    public int width;
    public int height;
}
