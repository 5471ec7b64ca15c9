/*
 * Hands out directories under one root that is resolved lazily, creating each directory on demand
 * and caching its File by name. getOrCreateDir resolves the root once through a CallbackAdapter,
 * then looks up or builds the named child. getFilesDir is a cached shortcut for the ".files"
 * child. Both the root and each child are published with double-checked locking.
 */
package com.kwai.moved.utility.files;

import talvenix.chrome.net.impl.CallbackAdapter;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KsAlbumFileManager {

    public interface FilePathResetListener {
        void onReset();
    }

    public static final KsAlbumFileManager instance = new KsAlbumFileManager();
    public volatile File rootDir;
    public volatile File filesDir;

    public final Map<String, File> dirCache = new HashMap<>();
    /**
     * getFilesDir synchronizes on this map; nothing in this class stores entries in it.
     */
    public final Map<String, File> dirLock = new HashMap();

    public KsAlbumFileManager() {
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new ArrayList<>();
    }

    @NonNull
    public File getFilesDir() {
        if (filesDir == null) {
            // The lock order is dirLock then dirCache, because getOrCreateDir takes dirCache while
            // this block is held.
            synchronized (dirLock) {
                if (filesDir == null) {
                    filesDir = getOrCreateDir(".files");
                }
            }
        }
        return filesDir;
    }

    @NonNull
    public File getOrCreateDir(@NonNull String name) {
        CallbackAdapter rootSupplier = new CallbackAdapter(this);
        // The root directory is resolved once, lazily.
        if (rootDir == null) {
            synchronized (dirCache) {
                if (rootDir == null) {
                    rootDir = (File) rootSupplier.get();
                }
            }
        }
        File root = rootDir;
        File target;
        synchronized (dirCache) {
            target = dirCache.get(name);
        }
        if (target == null) {
            synchronized (dirCache) {
                target = dirCache.get(name);
                if (target == null) {
                    target = new File(root, name);
                    if (!target.exists()) {
                        target.mkdirs();
                    }
                    dirCache.put(name, target);
                }
            }
        }
        // This runs even on a cache hit, so a directory deleted after caching is recreated before
        // it is returned.
        if (!target.exists()) target.mkdirs();
        return target;
    }
}
