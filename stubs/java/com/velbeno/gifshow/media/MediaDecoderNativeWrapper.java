// Stand-in for the native media decoder wrapper (libs of the editor SDK, not loadable on the JVM):
// reads a file's video size and rotation with the platform's MediaMetadataRetriever.
package com.velbeno.gifshow.media;

import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class MediaDecoderNativeWrapper {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, MediaMetadataRetriever> OPEN = new ConcurrentHashMap<>();

    private MediaDecoderNativeWrapper() {
    }

    /** Opens the file and returns a non-zero handle; the frame target size is not used here. */
    public static long open(String path, int frameTargetWidth, int frameTargetHeight) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
        } catch (RuntimeException e) {
            retriever.release();
            throw new IOException("cannot open " + path, e);
        }
        long handle = NEXT_HANDLE.getAndIncrement();
        OPEN.put(handle, retriever);
        return handle;
    }

    public static void close(long handle) {
        MediaMetadataRetriever retriever = OPEN.remove(handle);
        if (retriever != null) {
            try {
                retriever.release();
            } catch (java.io.IOException ignored) {
                // nothing left to free
            }
        }
    }

    public static int getWidth(long handle) {
        return read(handle, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public static int getHeight(long handle) {
        return read(handle, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    public static int getRotation(long handle) {
        return read(handle, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    }

    private static int read(long handle, int key) {
        MediaMetadataRetriever retriever = OPEN.get(handle);
        if (retriever == null) {
            return 0;
        }
        String value = retriever.extractMetadata(key);
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
