/*
 * Manages an on-disk response cache in the "response" folder of the app cache directory. The eager
 * singleton opens it in its constructor through initDiskCache. That method closes and wipes any
 * existing cache, sizes the new one from free space and existing files, and schedules
 * CacheCleanupTask when the directory holds more bytes than the cache accounts for.
 */
package com.kwai.oversea.utility;

import app.concurrent.AppExecutors;
import app.core3.AppInfo;
import app.util5.StringUtils;

import com.kuaishou.android.toast.Toasts;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.utility.util.GsonUtils;
import com.velbeno.gifshow.log.LogManagerHolder;

import diskcache.DiskCache;

import files.FileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import leak.LeakSafeRunnable;

public class CacheManager {

  public static final CacheManager instance = new CacheManager();
  public static long cacheSize;
  public static long lastClearTime;
  public DiskCache diskCache;

  public CacheManager() {
    this.initDiskCache();
  }

  public final File getResponseDir() {
    File localFile = new File(AppInfo.getApplication().getCacheDir(), "response");
    if (!localFile.exists()) {
      localFile.mkdirs();
    }
    return localFile;
  }

  public final synchronized boolean initDiskCache() {
    // Outside debug mode no cache is opened, and diskCache keeps whatever value it had, null on
    // first use.
    if (!AppInfo.debugMode) {
      return false;
    }
    long availableSpace = 0;
    long cachedFilesSize = 0;
    // Reinitialising deletes the old cache's files first, so the sizes below are measured after
    // the wipe.
    if (this.diskCache != null) {
      try {
        this.diskCache.close();
        FileUtils.deleteFiles(this.diskCache.directory, true);
      } catch (Throwable e) {
        e.printStackTrace();
      }
      this.diskCache = null;
    }
    try {
      File responseDir = this.getResponseDir();
      availableSpace = FileUtils.getAvailableSpace(responseDir.getAbsolutePath());
      cachedFilesSize = FileUtils.getDirSize(responseDir);
      // The limit is free space plus cached bytes, clamped to between 20 MiB and 80 MiB. For
      // example, 10 MiB free plus 5 MiB cached gives 15 MiB, which shows the low-space toast and
      // still opens a 20 MiB cache.
      long maxSize = Math.max(Math.min(availableSpace + cachedFilesSize, 83886080L), 20971520L);
      if (availableSpace + cachedFilesSize < 20971520L) {
        Toasts.error(R.string.disk_free_space_limit);
      }
      this.diskCache = DiskCache.open(responseDir, 1, 1, maxSize);
      // Files the cache does not index make the directory larger than size(), and that difference
      // triggers the background cleanup.
      if (this.diskCache.size() < cachedFilesSize) {
        AppExecutors.submitOnCompute(new CacheCleanupTask(this.diskCache));
      }
      return true;
    } catch (Throwable e) {
      e.printStackTrace();

      // The measured sizes are logged with the error. Either stays 0 if the failure happened
      // before it was measured.
      Object[] logParams = new Object[2];
      logParams[0] = "availableSpace:" + availableSpace;
      logParams[1] = "cachedFilesSize:" + cachedFilesSize;

      LogManagerHolder.logManager.logError("CacheManagerInitFail", e, GsonUtils.getGson().toJson(logParams));
    }
    return false;
  }

  public static class NoMoreDiskSpaceException extends IOException {

    private static final long serialVersionUID = 1L;
  }

  public static class CacheCleanupTask extends LeakSafeRunnable {

    public CacheCleanupTask(DiskCache cache) {
      super(cache, 1);
    }

    @Override
    public void doRunLogged() {
      doRun();
    }

    @Override
    public void doRun() {
      // The target is held weakly, so a collected or closed cache ends the task without doing any
      // work.
      WeakReference reference = (WeakReference) this.target;
      DiskCache cache = (DiskCache) (reference != null && reference.get() != null ? reference.get() : null);
      if (cache == null || cache.isClosed()) {
        return;
      }
      File directory = cache.directory;
      long dirSize = FileUtils.getDirSize(directory);
      if (cache.size() < dirSize) {
        File[] files = directory.listFiles();
        if (files != null) {
          for (File file : files) {
            try {
              // Closure is checked again for each file, so the scan stops once the cache has been
              // closed.
              if (cache.isClosed()) {
                return;
              }
              if (file != null) {
                if (file.isDirectory()) {
                  try {
                    FileUtils.deleteContents(file);
                  } catch (Throwable e) {
                    e.printStackTrace();
                  }
                  file.delete();
                } else {
                  String name = file.getName();
                  if (!StringUtils.isEmpty(name)) {
                    String key = name;
                    // A ".tmp" suffix is stripped to get the entry key, e.g. "abc.tmp" becomes
                    // "abc". Names containing "journal" are left alone.
                    if (name.endsWith(".tmp") && name.length() > 4) {
                      key = name.substring(0, name.length() - 4);
                    }
                    if (!key.contains("journal")) {
                      boolean validKey = false;
                      try {
                        cache.validateKey(key);
                        validKey = true;
                      } catch (Exception ignored) {
                      }
                      if (!validKey) {
                        file.delete();
                      }
                      // Files whose key has no readable entry are deleted. An existing snapshot is
                      // closed at once, because only its presence matters.
                      DiskCache.Snapshot snapshot = cache.get(key);
                      if (snapshot == null) {
                        file.delete();
                      } else {
                        snapshot.close();
                      }
                    }
                  }
                }
              }
            } catch (Throwable e) {
              // Errors are caught per file, so one bad file does not end the scan.
              e.printStackTrace();
            }
          }
        }
      }
    }
  }

}
