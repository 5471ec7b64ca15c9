/*
 * Resolves and caches the app's base directories and the named subdirectories beneath them. Each
 * base dir lives in a volatile field reached through a Holder, so getOrInit can create it once
 * under a lock using a provider. getOrCreateDir then creates and caches the named child in a
 * per-kind map. ensureConfig must run before resolveStorageDir. resolveStorageDir reads config to
 * choose between a named folder on external storage, the external cache dir and a private internal
 * dir.
 */
package com.dalrario.oversea.framework.datastore.file;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import app.concurrent.AppExecutors;
import app.evmero.config.ValueProvider;
import app.io.FileUtils;
import app.storage2.CacheDirFilter;
import app.storage2.CacheDirProvider;
import app.storage2.ConfigSource;
import app.storage2.Holder;

import talvenix.chrome.net.impl.CallbackAdapter;

import app.util5.DebugFlags;

import com.velbeno.bugly.CrashReporter;
import com.velbeno.utility.AppConstants;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileManager {
    public ConfigSource config;

    /**
     * Caches of named subdirectories, keyed by the name passed in. filesDirs and cacheDirs also
     * serve as the monitors for their own lookups and for the first initialization of their base
     * dir.
     */
    public final Map<String, File> filesDirs = new HashMap<>();
    public final Map<String, File> cacheDirs = new HashMap<>();
    public final Map<String, File> storageDirs = new HashMap<>();
    public final Map<String, File> tempDirs = new HashMap<>();

    /**
     * These fields are volatile so the unlocked first read in getOrInit sees a value set by
     * another thread. Each stays null until first resolved.
     */
    public volatile File tempDir;
    public volatile File storageDir;
    public volatile File cacheDir;
    public volatile File filesDir;

    /**
     * Copies old into newDir, keeping only entries accepted by generalFilter. It then deletes from
     * old exactly those accepted entries: the filtered children when old is a directory, or old
     * itself when it is a matching file. If the copy throws, the deletion step is skipped and old
     * keeps its files.
     */
    private void copyAndClean(File old, File newDir) {
        try {
            FileUtils.copyDirectory(old, newDir, CacheDirFilter.generalFilter,
                    true);
            if (old.isDirectory()) {
                File[] children = old.listFiles(CacheDirFilter.generalFilter);
                if (children != null && children.length > 0) {
                    for (int i = 0; i < children.length; i++) {
                        FileUtils.delete(children[i]);
                    }
                }
            } else {
                if (CacheDirFilter.generalFilter.accept(old)) {
                    FileUtils.delete(old);
                }
            }
        } catch (IOException e) {
            AppConstants.handleException(e);
        } catch (IllegalArgumentException e) {
            CrashReporter.logException(e);
        }
    }

    public interface FilePathResetListener {
        void onReset();

    }

    public final Holder<File> storageDirHolder = new Holder<File>() {
        @Override
        public File get() {
            return storageDir;
        }

        @Override
        public void set(File file) {
            storageDir = file;
        }
    };

    public final Holder<File> cacheDirHolder = new Holder<File>() {
        @Override
        public File get() {
            return cacheDir;
        }

        @Override
        public void set(File file) {
            cacheDir = file;
        }
    };

    public final Holder<File> filesDirHolder = new Holder<File>() {

        @Override
        public File get() {
            return filesDir;
        }

        @Override
        public void set(File file) {
            filesDir = file;
        }
    };

    /**
     * Double-checked lazy init. A value already set is returned without locking; otherwise the
     * holder is re-read under lock so only one thread calls fileProvider. If the provider returns
     * null, the field stays null and the next call tries again.
     */
    public final File getOrInit(Object lock, Holder<File> fileHolder, ValueProvider<File> fileProvider) {
        File dir = fileHolder.get();
        if (dir == null) {
            synchronized (lock) {
                dir = fileHolder.get();
                if (dir == null) {
                    dir = fileProvider.get();
                    fileHolder.set(dir);
                }
            }
        }
        return fileHolder.get();
    }

    /**
     * Returns parentDir/name, cached in dirMap so repeated names give the same File. The mkdirs
     * after the lock recreates a cached directory that has since been removed.
     */
    public final File getOrCreateDir(Map<String, File> dirMap, File parentDir, String name) {
        File dir = null;
        if (dir == null) {
            synchronized (dirMap) {
                dir = dirMap.get(name);
                if (dir == null) {
                    dir = new File(parentDir, name);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    dirMap.put(name, dir);
                }
            }
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    @NonNull
    public File getFilesDir(@NonNull String name) {
        ensureConfig();

        File dir = getOrInit(filesDirs, filesDirHolder,
                new CacheDirProvider(this, 1));

        return getOrCreateDir(filesDirs, dir, name);
    }

    @NonNull
    public File getCacheDir(@NonNull String name) {
        ensureConfig();

        // The cache base comes once from a CallbackAdapter bound to this manager; cacheDirs is
        // both its lock and the subdir cache.
        File dir = getOrInit(cacheDirs, cacheDirHolder, new CallbackAdapter(this));

        return getOrCreateDir(cacheDirs, dir, name);
    }

    /**
     * The default config has isEnabled false and isDebug true, so resolveStorageDir prefers the
     * external-storage folder named "kwai" whenever it is usable.
     */
    public final void ensureConfig() {
        if (config == null) {
            config = new ConfigSource() {
                @Override
                public boolean isEnabled() {
                    return false;
                }

                @Override
                public boolean isDebug() {
                    return true;
                }

                @Override
                public String getName() {
                    return "kwai";
                }

                @Override
                public String getVersion() {
                    return "kwai";
                }

                @Override
                public String getToken() {
                    return "kwai";
                }
            };
        }
    }

    public final boolean isUsableDir(File dir) {
        return FileUtils.isAvailable(dir) && dir.isDirectory();
    }

    public final File resolveStorageDir() {
        Context context = DebugFlags.appContext;
        final File origin = new File(Environment.getExternalStorageDirectory(), config.getName());
        // Fallback when isEnabled is set or the named folder is unusable: the external cache dir
        // if usable, else the private dir from getDir. That private dir is returned even after
        // failing the check and being logged.
        if (config.isEnabled() || !isUsableDir(origin)) {
            File external = context.getExternalCacheDir();
            if (isUsableDir(external)) {
                return external;
            } else {
                File internal = context.getDir("gdata", Context.MODE_PRIVATE);
                if (!isUsableDir(internal)) {
                    CrashReporter.logException(new Throwable("Internal storage dir is not available."));
                }
                return internal;
            }
        } else {
            // origin is returned at once. The background task copies filtered files from the app's
            // external files dir into origin and then deletes them from that dir, so origin may
            // still be filling while callers use it.
            File external = context.getExternalFilesDir(null);
            if (external != null && external.exists() && config.isDebug()) {
                // Move the old files into the app's own external dir in the background
                AppExecutors.executeOnCompute(() -> copyAndClean(external, origin));
            }
            return origin;
        }
    }
}
