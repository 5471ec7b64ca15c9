package previewui;

/**
 * The preview page's control bar: the same playback controls as mediapreview.PreviewControls.
 */
public class PreviewControls extends mediapreview.PreviewControls {
}
