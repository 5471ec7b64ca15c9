package com.velbeno.download;

import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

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
        mCustomIds.put(FileDownloadUtils.generateId(url, path, pathAsDirectory), customId);
    }

    @Override
    public int transOldId(int oldId, String url, String path, boolean pathAsDirectory) {
        return generateId(url, path, pathAsDirectory);
    }

    @Override
    public int generateId(String url, String path, boolean pathAsDirectory) {
        Integer customId = mCustomIds.get(FileDownloadUtils.generateId(url, path, pathAsDirectory));
        return customId != null ? customId : mRawGenerator.generateId(url, path, pathAsDirectory);
    }
}
