package fileupload;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

/**
 * Newest first, like logger.FileComparator, but each file's sort value is read once and kept in
 * the given map by path, so the order cannot change while a sort runs.
 */
public final class CachedFileComparator implements Comparator<File> {
    public final Map<String, Long> cache;

    public CachedFileComparator(Map<String, Long> cache) {
        this.cache = cache;
    }

    private long sortValue(File file) {
        Long value = cache.get(file.getPath());
        if (value == null) {
            value = LogFileUtils.getSortValue(file);
            cache.put(file.getPath(), value);
        }
        return value;
    }

    @Override
    public int compare(File o1, File o2) {
        return Long.compare(sortValue(o2), sortValue(o1));
    }
}
