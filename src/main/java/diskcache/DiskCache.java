package diskcache;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * A size-bounded cache of files in one directory, one file per key. When the files outgrow
 * maxSize, the least recently used ones are deleted on the cache's own thread.
 */
public final class DiskCache implements Closeable {
    private static final Pattern KEY_PATTERN = Pattern.compile("[a-z0-9_-]{1,120}");

    public final File directory;
    public final int appVersion;
    public final int valueCount;
    public long maxSize;
    private boolean closed;

    public final ExecutorService executorService =
            new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public final Callable<Void> cleanupCallable = () -> {
        synchronized (DiskCache.this) {
            if (!closed) {
                trimToSize();
            }
        }
        return null;
    };

    private DiskCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskCache cache = new DiskCache(directory, appVersion, valueCount, maxSize);
        cache.executorService.submit(cache.cleanupCallable);
        return cache;
    }

    /** Bytes taken by the cached files. */
    public synchronized long size() {
        long size = 0;
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    size += file.length();
                }
            }
        }
        return size;
    }

    public void validateKey(String key) {
        if (!KEY_PATTERN.matcher(key).matches()) {
            throw new IllegalArgumentException("keys must match [a-z0-9_-]{1,120}: \"" + key + "\"");
        }
    }

    /** The entry for key, or null when there is none. Reading marks it as recently used. */
    public synchronized Snapshot get(String key) {
        checkNotClosed();
        validateKey(key);
        File file = new File(directory, key);
        if (!file.isFile()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return new Snapshot(key, file);
    }

    public synchronized boolean remove(String key) {
        checkNotClosed();
        validateKey(key);
        return new File(directory, key).delete();
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    @Override
    public synchronized void close() {
        closed = true;
        executorService.shutdown();
    }

    /** Closes the cache and deletes everything it holds. */
    public void clear() {
        close();
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    private void trimToSize() {
        File[] files = directory.listFiles(File::isFile);
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            if (size <= maxSize) {
                break;
            }
            long length = file.length();
            if (file.delete()) {
                size -= length;
            }
        }
    }

    /** One cached entry. */
    public static final class Snapshot implements Closeable {
        public final String key;
        public final File file;
        private InputStream in;

        Snapshot(String key, File file) {
            this.key = key;
            this.file = file;
        }

        public synchronized InputStream getInputStream() throws IOException {
            if (in == null) {
                in = new FileInputStream(file);
            }
            return in;
        }

        public long getLength() {
            return file.length();
        }

        @Override
        public synchronized void close() {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
                in = null;
            }
        }
    }
}
