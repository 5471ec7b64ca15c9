/*
 * Swaps a response body for an in-memory copy. The constructor drains the body's stream into an
 * okio Buffer, records the byte count and the content type, and closes the original; the getters
 * then return those fields.
 */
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

    public CachedResponseBody(ResponseBody responseBody) throws IOException {
        this.mediaType = responseBody.contentType();
        // If reading throws, the IOException is passed on to the caller, as a failed call.
        try {
            Buffer buffer = new Buffer();
            buffer.readFrom(responseBody.byteStream());
            this.source = buffer;
            // The length is the count of bytes actually read, not the length the original body
            // reported.
            this.length = buffer.size();
        } finally {
            // Close runs whether reading succeeded or failed, and its own errors are dropped.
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
