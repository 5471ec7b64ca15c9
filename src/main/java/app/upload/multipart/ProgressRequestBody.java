/*
 * Sends a byte range of a file as an OkHttp request body. contentLength is end minus start;
 * writeTo skips to start and copies the range in chunks of at most 4096 bytes, reporting bytes
 * sent, the total and the tag (the file) after each chunk.
 */
package app.upload.multipart;

import com.velbeno.retrofit.multipart.OnProgressListener;
import com.velbeno.retrofit.multipart.UploadCancelledException;

import okio.BufferedSink;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ProgressRequestBody extends RequestBody {
    public final OnProgressListener listener;
    public File file;
    public Object tag;
    public MediaType mediaType;
    public long start;
    public long end;

    public ProgressRequestBody(OnProgressListener listener, File file, long start, long length, MediaType mediaType) {
        this.listener = listener;
        this.start = start;
        this.end = start + length;
        this.mediaType = mediaType;
        this.tag = file;
        this.file = file;
    }

    @Override
    public long contentLength() {
        return end - start;
    }

    @Override
    public MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        byte[] buffer = new byte[4096];
        FileInputStream inputStream = new FileInputStream(file);
        try {
            inputStream.skip(start);

            int totalSize = (int) contentLength();
            int uploaded = 0;
            int bytesRead = 0;
            // Each read asks for at most the bytes still owed: length 10000 reads 4096, 4096, then
            // 1808, after which a request for 0 bytes returns 0 and ends the loop; end of file
            // ends it earlier.
            while ((bytesRead = inputStream.read(buffer, 0, Math.min(buffer.length, totalSize - uploaded))) > 0) {
                uploaded += bytesRead;
                sink.write(buffer, 0, bytesRead);
                // A true return aborts the upload by throwing UploadCancelledException after the
                // current chunk is already written.
                if (listener != null && listener.onProgress(uploaded, totalSize, this.tag)) {
                    throw new UploadCancelledException();
                }
            }
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
