package com.velbeno.download;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Liulishuo task ids: a custom id registered for a url and path wins, otherwise the default
 * generator's id.
 */
public class KwaiIdGenerator implements FileDownloadHelper.IdGenerator {
    private final FileDownloadHelper.IdGenerator mRawGenerator;
    private final Map<Integer, Integer> mCustomIds = new ConcurrentHashMap<>();

    public KwaiIdGenerator(FileDownloadHelper.IdGenerator rawGenerator) {
        mRawGenerator = rawGenerator;
    }

    public void setCustomId(String url, String path, boolean pathAsDirectory, int customId) {
        mCustomIds.put(mRawGenerator.generateId(url, path, pathAsDirectory), customId);
    }

    @Override
    public int transOldId(int oldId, String url, String path, boolean pathAsDirectory) {
        return generateId(url, path, pathAsDirectory);
    }

    @Override
    public int generateId(String url, String path, boolean pathAsDirectory) {
        // the raw id is the key: FileDownloadUtils.generateId would ask this generator again
        int rawId = mRawGenerator.generateId(url, path, pathAsDirectory);
        Integer customId = mCustomIds.get(rawId);
        return customId != null ? customId : rawId;
    }
}
