/*
 * Streams a file as an OkHttp request body and reports upload progress. writeTo copies the file
 * into the sink in chunks of up to 8192 bytes and flushes after each chunk. It passes the running
 * byte count and the file length to the callback, which may be null.
 */
package fileupload;

import app.share3.TransferCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/** A file request body that reports how many bytes have been written to the callback. */
public final class FileRequestBody extends RequestBody {
    public final MediaType contentType;
    public final File file;
    public final TransferCallback callback;

    public FileRequestBody(MediaType contentType, File file, TransferCallback callback) {
        this.contentType = contentType;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        try (Source source = Okio.source(file)) {
            long read;
            // read returns -1 at end of file. Flushing each chunk makes the reported count follow
            // what was pushed through the sink rather than what merely sits in its buffer.
            while ((read = source.read(sink.buffer(), 8192)) != -1) {
                sink.flush();
                written += read;
                if (callback != null) {
                    callback.onUploadProgress(written, total);
                }
            }
        }
    }
}
