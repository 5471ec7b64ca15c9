/*
 * Parses the multipart/form-data media type once, when the class is first initialised.
 */
package app.upload.multipart;

import okhttp3.MediaType;

public class MultipartConstants {
    public static final MediaType MEDIA_TYPE_FORM_DATA;

    static {
        MediaType.parse("text/plain");
        MEDIA_TYPE_FORM_DATA = MediaType.parse("multipart/form-data");
    }
}
