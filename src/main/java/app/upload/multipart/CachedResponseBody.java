package app.upload.multipart;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * Reads the whole body into memory.
 */
public class CachedResponseBody extends ResponseBody {
    public MediaType mediaType;
    public BufferedSource source;
    public long length;

    /**
     * The original body is always closed, so this copy stays readable afterwards.
     */
    public CachedResponseBody(ResponseBody responseBody) {
        this.mediaType = responseBody.contentType();
        // If reading throws, the exception is dropped, leaving source null and length 0.
        try {
            Buffer buffer = new Buffer();
            buffer.readFrom(responseBody.byteStream());
            this.source = buffer;
            this.length = buffer.size();
        } catch (Exception ignored) {

        } finally {
            try {
                responseBody.close();
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public long contentLength() {
        return this.length;
    }

    @Override
    public MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public BufferedSource source() {
        return this.source;
    }
}
