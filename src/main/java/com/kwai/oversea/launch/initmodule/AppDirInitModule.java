/*
 * Prepares the app's storage folders at startup and clears stale content from them as a submitted
 * task. onAttach gives the FileManager singleton a ConfigSource. onCreate sets up StorageDirs and
 * the download manager, then queues a cleanup Task on the InitModule executor. That task works on
 * shared static paths in StoragePaths and on the StorageDirs folder-list cache. In order, it
 * removes numbered theme folders, checks the external cache path, wipes caches while sparing the
 * publish work folder, and copies drafts into the external files folder.
 */
package com.kwai.oversea.launch.initmodule;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import com.dalrario.oversea.framework.datastore.file.FileManager;
import com.velbeno.download.DownloadManager;
import com.kwai.oversea.utility.CacheManager;
import com.velbeno.gifshow.log.LogManagerHolder;
import com.velbeno.utility.AppConstants;

import contract.Preconditions;

import app.core3.AppInfo;

import files.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.core.content.ContextCompat;

import app.storage.DefaultPreferences;

import singleton.Singleton;

import app.init.InitModule;

import app.storage2.ConfigSource;
import app.storage2.NoopPolicy;
import app.storage2.StorageDirs;
import app.storage2.StoragePaths;

import task.Task;

import app.util2.StringConcat;

import app.util5.DebugFlags;
import app.util5.StringUtils;

/**
 * 初始化 App 目录
 *
 */
public class AppDirInitModule extends InitModule {

    /**
     * Equals 86,400,000 ms. When not clearing by time, deleteOldFiles measures a file's age
     * against it.
     */
    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    /**
     * Deletes each direct subfolder named theme_resource_folder_ followed by a suffix that
     * Long.parseLong accepts. For example, theme_resource_folder_42 goes, while
     * theme_resource_folder_ (empty suffix) and theme_resource_folder_old stay. Plain files are
     * never touched, and any error, including a null rootDir, is swallowed by the outer catch.
     */
    public static void clearThemeResources(File rootDir) {
        try {
            File[] files = rootDir.listFiles();
            if (files != null && files.length != 0) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    String name = file.getName();
                    if (file.isDirectory() && name.startsWith("theme_resource_folder_")) {
                        String substring = name.substring("theme_resource_folder_".length());
                        if (!StringUtils.isEmpty(substring)) {
                            boolean endsWithNumber;
                            try {
                                // Only whether the parse succeeds matters. A sign is accepted, so
                                // theme_resource_folder_-3 is removed, while a suffix too long for
                                // a long fails to parse and is kept.
                                Long.parseLong(substring);
                                endsWithNumber = true;
                            } catch (Exception e) {
                                endsWithNumber = false;
                            }
                            if (endsWithNumber) {
                                FileUtils.deleteRecursively(file);
                                FileUtils.deleteDirectory(file);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Cleanup is best effort.
        }
    }

    /**
     * Collects every regular file under parentFolder, depth first, leaving out the folders
     * themselves. An entry whose listFiles gives null adds nothing.
     */
    public static ArrayList<File> listFilesRecursively(File parentFolder) {
        ArrayList<File> files = new ArrayList<>();
        if (parentFolder.listFiles() != null && parentFolder.listFiles().length != 0) {
            for (File file : parentFolder.listFiles()) {
                if (file.isFile()) {
                    files.add(file);
                } else {
                    files.addAll(listFilesRecursively(file));
                }
            }
        }
        return files;
    }

    /**
     * Removes files, never folders, anywhere under workDir, unless filter contains them by
     * File.equals, which compares path names. With isClearByTime true each such file goes
     * regardless of age. With false only files last changed more than ONE_DAY_MILLIS ago go: one
     * modified 25 hours earlier (90,000,000 ms) is deleted, while one from 23 hours earlier stays.
     * A null, missing or plain-file workDir does nothing, and failed deletes are ignored.
     */
    public static void deleteOldFiles(File workDir, ArrayList<File> filter, boolean isClearByTime) {
        if (workDir != null && workDir.exists() && !workDir.isFile()) {
            File[] files = workDir.listFiles();
            if (files != null && files.length != 0) {
                Iterator iter = listFilesRecursively(workDir).iterator();
                while (iter.hasNext()) {
                    File file = (File) iter.next();
                    if (isClearByTime || System.currentTimeMillis() - file.lastModified() > ONE_DAY_MILLIS) {
                        if (!filter.contains(file)) {
                            file.delete();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        Preconditions.check();
        StorageDirs.INSTANCE.getCacheDir(context);
        // Replaces the FileManager's config. isEnabled is fixed to true, isDebug is decided by
        // NoopPolicy, and name, version and token are fixed strings.
        Singleton.get(FileManager.class).config = new ConfigSource() {

            @Override public boolean isEnabled() {
                return true;
            }

            @Override public boolean isDebug() {
                return NoopPolicy.isEnabled(this);
            }

            @Override public String getName() {
                return "kwai_livepartner";
            }

            @Override public String getVersion() {
                return "gifshow-video";
            }

            @Override public String getToken() {
                return "gifshow-video";
            }
        };
    }

    @Override
    public void onCreate(Application application) {

        // Any Throwable from setup, errors included, is printed and swallowed, so onCreate still
        // returns normally.
        try {
            Preconditions.check();
            StorageDirs.INSTANCE.initDirs();
            // Downloads without a folder of their own (the gift archives name theirs) land in the temp dir.
            DownloadManager.init(application, StoragePaths.tmpDir, null,
                    DownloadManager.DownloadManagerABSwitch.LIULISHUO_NO_PREFETCH_DISPATCHER);
            if (DebugFlags.enabled) {
                StoragePaths.liveDir.getPath();
                int logLevel = AppConstants.LOG_LEVEL;
                StoragePaths.rootDir.getPath();
                StoragePaths.liveDataDir.getPath();
                StoragePaths.videoContextDir.getPath();
                StoragePaths.vfDir.getPath();
                StoragePaths.advStickerDir.getPath();
                StoragePaths.advPencilTmpDir.getPath();
                StoragePaths.advTextTmpDir.getPath();
                StoragePaths.advEditDir.getPath();
                StoragePaths.mixedResourceDir.getPath();
                StoragePaths.musicEffectDir.getPath();
                StoragePaths.tmpDir.getPath();
                StoragePaths.cacheDir.getPath();
                StoragePaths.awesomeCacheDir.getPath();
                StoragePaths.videoCacheDir.getPath();
            }
            final Context appContext = application;
            // The file work is wrapped in a Task and handed to the executor at the end of onCreate
            // instead of running inline.
            Task cleanupTask = new Task() {
                @Override
                public void execute() {
                    // Nothing is cleaned unless AppInfo.debugMode is true.
                    if (!AppInfo.debugMode) {
                        return;
                    }

                    AppDirInitModule.clearThemeResources(StoragePaths.rootDir);
                    String state = Environment.getExternalStorageState();
                    // Without mounted external storage the task stops right after the root theme
                    // cleanup, so the cache wipes and the draft copy are skipped as well.
                    if (!Environment.MEDIA_MOUNTED.equals(state)) {
                        return;
                    }

                    Preconditions.check();
                    final StorageDirs dirs = StorageDirs.INSTANCE;
                    File file = dirs.getExternalCacheDir(appContext);
                    AppDirInitModule.clearThemeResources(file);


                    // Logs ExternalCacheDirX, carrying the path and the storage root joined by a
                    // space, when the external cache folder is not under <external
                    // storage>/Android/data/<AppInfo.userId>/.
                    if (file != null) {
                        String absolutePath = file.getAbsolutePath();
                        String expectedPath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppInfo.userId + "/";
                        if (!absolutePath.startsWith(expectedPath)) {
                            LogManagerHolder.logManager.logCustomEvent("ExternalCacheDirX", StringConcat.concat(absolutePath, " ").append(Environment.getExternalStorageDirectory()).toString());
                        }
                    }

                    {
                        CacheManager cacheManager = CacheManager.instance;
                        File cacheDir = StoragePaths.cacheDir;
                        // A journal file inside cacheDir causes the whole cacheDir to be deleted
                        // recursively.
                        if (new File(cacheDir, "journal").exists()) {
                            FileUtils.deleteRecursively(cacheDir);
                        }
                    }

                    // False only below API 33 when WRITE_EXTERNAL_STORAGE is not granted. For
                    // example, API 30 without the grant gives false, API 30 with it gives true,
                    // and API 33 or later always gives true.
                    boolean allowed = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                            && ContextCompat.checkSelfPermission(AppInfo.getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED
                            ? false
                            : true;
                    if (allowed) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The time is saved with apply, which writes asynchronously, before any
                        // file is removed.
                        SharedPreferences.Editor editor = DefaultPreferences.prefs.edit();
                        editor.putLong("last_clear_cache_time", currentTimeMillis);
                        editor.apply();
                        ArrayList<File> filter = new ArrayList();
                        File defaultDir = new File(StoragePaths.cacheDir, ".publish_work_cache");
                        Preconditions.check();
                        String dirName = ".publish_work_cache";
                        List cachedDirs;
                        // The folder list is built once and kept in StorageDirs.dirListCache, even
                        // when it is empty, so later runs reuse it without rescanning.
                        if ((cachedDirs = (List) StorageDirs.dirListCache.get(dirName)) == null) {
                            ArrayList workDirs = new ArrayList();
                            cachedDirs = workDirs;
                            ArrayList<File> files = (ArrayList<File>) dirs.listFiles(".publish_work_cache", true);
                            for (File dir : files) {
                                if (dir == null) {
                                    continue;
                                }
                                if (dir.exists() && dir.isDirectory()) {
                                    workDirs.add(dir);
                                } else {
                                    // A path that exists but is not a folder is deleted and
                                    // recreated as one. It joins the list only if mkdirs leaves a
                                    // real folder.
                                    try {
                                        dir.delete();
                                        dir.mkdirs();
                                        if (dir.exists() && dir.isDirectory()) {
                                            workDirs.add(dir);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            StorageDirs.dirListCache.put(".publish_work_cache", cachedDirs);
                        }

                        // Puts the first publish work dir and the files under it into the filter,
                        // or the default one under cacheDir when none were found.
                        File publishDir = !cachedDirs.isEmpty() ? (File) cachedDirs.get(0) : defaultDir;
                        // The filter has to be filled before the sweeps below. The publish folder
                        // may sit inside a swept folder, as defaultDir sits inside cacheDir, and
                        // each sweep passes true, so it deletes every unfiltered file regardless
                        // of age.
                        filter.add(publishDir);
                        filter.addAll(AppDirInitModule.listFilesRecursively(publishDir));
                        Preconditions.check();
                        AppDirInitModule.deleteOldFiles(dirs.getWritableDir(".generate_cache", true), filter, true);
                        Preconditions.check();
                        AppDirInitModule.deleteOldFiles(dirs.getWritableDir(".mv_cache", true), filter, true);
                        Preconditions.check();
                        AppDirInitModule.deleteOldFiles(dirs.getWritableDir(".project", true), filter, true);
                        AppDirInitModule.deleteOldFiles(StoragePaths.cacheDir, filter, true);
                        AppDirInitModule.clearThemeResources(StoragePaths.liveDir);
                        AppDirInitModule.this.moveUserDrafts();
                    }
                }
            };
            // onCreate ignores the result of submit and does not wait on the task.
            executor.submit(cleanupTask);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each subfolder of the external cache's .drafts folder into the .drafts folder from
     * getExternalFilesDirPath. The subfolder's .brief file is deleted in the source before the
     * copy, and the old folders stay in place. Nothing happens when either folder is missing or
     * both resolve to the same path. An IOException on one draft is printed and the loop moves on
     * to the next.
     */
    private void moveUserDrafts() {
        Preconditions.check();
        StorageDirs dirs = StorageDirs.INSTANCE;
        File externalCacheDir = dirs.getExternalCacheDir(AppInfo.getApplication());
        if (externalCacheDir != null) {
            File oldDirFile = new File(externalCacheDir, ".drafts");
            File newDirFile;
            String dirName = ".drafts";
            Preconditions.check();
            newDirFile = dirs.getExternalFilesDirPath(dirName);
            if (newDirFile != null) {
                if (!newDirFile.exists()) {
                    newDirFile.mkdirs();
                }

                if (oldDirFile.exists() && oldDirFile.isDirectory() && newDirFile.exists() && newDirFile.isDirectory() && !StringUtils.contentEquals(oldDirFile.getPath(), newDirFile.getPath())) {
                    File[] draftDirs = oldDirFile.listFiles();
                    int count = draftDirs.length;

                    for(int i = 0; i < count; ++i) {
                        File draftDir = draftDirs[i];
                        if (draftDir.exists() && draftDir.isDirectory()) {
                            try {
                                File file = new File(draftDir, ".brief");
                                FileUtils.deleteFile(file);
                                FileUtils.copyRecursively(draftDir, new File(newDirFile, draftDir.getName()));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

    }
}
