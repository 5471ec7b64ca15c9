package app.zoom;

public class BaseImageRequest extends com.facebook.imagepipeline.request.a_2 {
    /**
     * Passes null to the base constructor; instances come only from subclasses or this package.
     */
    protected BaseImageRequest() {
        super(null);
    }
}
