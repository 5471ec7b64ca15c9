/*
 * Resolves a storage root for a ValueProvider. Kind 0 delegates to
 * FileManager.resolveStorageDir(). Any other kind builds an ordered list of candidates: the
 * external cache dir, a token-named external folder when the config is not enabled, then the
 * internal cache dir. It returns the first candidate the manager accepts in which .cache and
 * .files exist or can be created, and queues the other candidates for CacheDirCleanTask on the
 * compute executor.
 */
package app.storage2;

import android.content.Context;
import android.os.Environment;

import com.dalrario.oversea.framework.datastore.file.FileManager;
import com.velbeno.utility.AppConstants;

import java.io.File;
import java.util.ArrayList;

import app.concurrent.AppExecutors;
import app.evmero.config.ValueProvider;
import app.util5.DebugFlags;

public final class CacheDirProvider implements ValueProvider {
    /**
     * 0 selects resolveStorageDir; every other value runs the candidate search.
     */
    public final int kind;

    public final FileManager fileManager;

    public CacheDirProvider(FileManager fileManager, int kindVal) {
        this.kind = kindVal;
        this.fileManager = fileManager;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return this.fileManager.resolveStorageDir();
            default:
                {
                    FileManager manager = this.fileManager;
                    // Must be non-null before get() runs, because the internal cache branch
                    // dereferences it unconditionally.
                    Context context = DebugFlags.appContext;
                    // Candidate roots, in order of preference.
                    ArrayList<File> list = new ArrayList<>(6);
                    // "mounted" is Environment.MEDIA_MOUNTED, so external candidates are only
                    // considered when external storage is mounted read-write.
                    if ("mounted".equals(Environment.getExternalStorageState())) {
                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                        if (externalStorageDirectory != null) {
                            File externalCacheDir;
                            // A NullPointerException here is printed and treated like a null
                            // result, which sends control to the built path below.
                            try {
                                externalCacheDir = context.getExternalCacheDir();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                externalCacheDir = null;
                            }
                            if (externalCacheDir == null) {
                                // For example, root "/storage/emulated/0" and package "com.a" give
                                // "/storage/emulated/0/Android/data/com.a/cache/".
                                externalCacheDir = new File(externalStorageDirectory.getPath() + "/Android/data/" + context.getPackageName() + "/cache/");
                            }
                            list.add(externalCacheDir);
                            // This extra candidate sits directly under the external root, named by
                            // the config token, and is added only when isEnabled() is false.
                            if (!manager.config.isEnabled()) {
                                list.add(new File(externalStorageDirectory, manager.config.getToken()));
                            }
                        }
                    }
                    File cacheDir = context.getCacheDir();
                    if (cacheDir == null) {
                        // With the data directory at "/data" and package "com.a", this gives
                        // "/data/data/com.a/cache/".
                        cacheDir = new File(Environment.getDataDirectory().getPath() + "/data/" + context.getPackageName()
                                + "/cache/");
                    }
                    list.add(cacheDir);
                    // List order is the preference order: external cache, token folder, internal
                    // cache.
                    for (File file : list) {
                        if (file == null || !manager.isUsableDir(file)) {
                            continue;
                        }
                        File cacheSubDir = new File(file, ".cache");
                        File filesSubDir = new File(file, ".files");
                        // File.mkdir creates a single level, so a candidate qualifies only if it
                        // already exists or its subfolders already do. A failed candidate falls
                        // through to the next one and is not removed from the list.
                        if (!cacheSubDir.exists() && !cacheSubDir.mkdir()) {
                            cacheSubDir.getAbsolutePath();
                            int logLevel = AppConstants.LOG_LEVEL;
                            continue;
                        }
                        if (!filesSubDir.exists() && !filesSubDir.mkdir()) {
                            filesSubDir.getAbsolutePath();
                            int logLevel = AppConstants.LOG_LEVEL;
                            continue;
                        }
                        file.getAbsolutePath();
                        int logLevel = AppConstants.LOG_LEVEL;
                        // The chosen root is kept; the remaining candidates get cleaned in the background.
                        list.remove(file);
                        AppExecutors.submitOnCompute(new CacheDirCleanTask(manager, list));
                        cacheDir = file;
                        return cacheDir;
                    }
                    // Reached when no candidate qualifies: the internal cache dir is returned
                    // without creating subfolders and without starting any cleanup.
                    int logLevel = AppConstants.LOG_LEVEL;
                    return cacheDir;
                }
        }
    }
}
