/*
 * Subclasses Fresco's ImageRequest with a protected constructor that passes null upward.
 */
package app.zoom;

import com.facebook.imagepipeline.request.ImageRequest;

public class BaseImageRequest extends ImageRequest {
    protected BaseImageRequest() {
        super(null);
    }
}
