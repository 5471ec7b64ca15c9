/*
 * Exposes named preference stores through content URIs whose first path segment picks the store.
 * onCreate fills the DataStoreProvider's store map with the store named by AppGlobals.prefName,
 * one store per extraKeys name, and an in-memory store under "transient". Query returns all values
 * or a single key as a cursor, and insert replaces a store's whole contents. Update puts or
 * removes keys and notifies observers, with a separate uri per changed key for batches; delete
 * changes nothing. Path segments after the store name are decoded by the codec into a key entry.
 */
package com.dalrario.oversea.framework.datastore.sharedprefs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.datastore.prefs.AppGlobals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KwaiPreferenceProvider extends ContentProvider {
    public DataStoreProvider store;
    /**
     * Passed to the DataStoreProvider created in onCreate, which builds MIME types from it.
     */
    public static final String authority = "KWAI_PROVIDER_AUTHORITY." + AppGlobals.appName;
    /**
     * Read once in onCreate, so names added afterwards are not registered.
     */
    public static List<String> extraKeys = new ArrayList<>(0);

    @Override
    public boolean onCreate() {
        store = new DataStoreProvider(getContext(), authority);
        // 应用侧
        String prefName = AppGlobals.prefName;
        SharedPreferencesStore data = new SharedPreferencesStore(prefName);
        store.stores.put(prefName, data);
        // 注册其他的
        for (String key : extraKeys) {
            SharedPreferencesStore tempdata = new SharedPreferencesStore(key);
            store.stores.put(key, tempdata);
        }
        // Transient store.
        MemoryPrefsStore transientStore = new MemoryPrefsStore();
        store.stores.put("transient", transientStore);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> pathSegments = uri.getPathSegments();
        int size = pathSegments.size();
        if (size < 1) {
            throw new IllegalArgumentException("Malformed uri");
        }
        String name = pathSegments.get(0);
        Cursor cursor = null;
        ValueCodec.Entry entry;
        if (size > 1) {
            entry = store.codec.parseUri(uri);
            if (entry == null) {
                throw new IllegalArgumentException("Malformed uri");
            }
        } else {
            entry = null;
        }
        DataStoreProvider.Store target = store.stores.get(name);
        if (target != null) {
            if (entry == null) {
                cursor = store.codec.toCursor(target.getAll());
            } else {
                Map<String, Object> all = target.getAll();
                HashMap<String, Object> single = new HashMap<>(1);
                single.put(entry.key, all.get(entry.key));
                cursor = store.codec.toCursor(single);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Maps the two uriMatcher codes to item and dir MIME types; any other match gives null.
        int match = store.uriMatcher.match(uri);
        if (match == 65536) {
            return "vnd.android.cursor.item/vnd." + store.authority + ".item";
        }
        if (match == 1048576) {
            return "vnd.android.cursor.dir/vnd." + store.authority + ".dir";
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (values != null && values.size() != 0) {
            List<String> pathSegments = uri.getPathSegments();
            int size = pathSegments.size();
            if (size < 1) {
                throw new IllegalArgumentException("Malformed uri");
            }
            String name = pathSegments.get(0);
            if (size > 1 && store.codec.parseUri(uri) == null) {
                throw new IllegalArgumentException("Malformed uri");
            }
            DataStoreProvider.Store target = store.stores.get(name);
            if (target != null) {
                HashMap<String, Object> map = new HashMap<>(values.size());
                for (String key : values.keySet()) {
                    map.put(key, values.get(key));
                }
                target.clear();
                target.putAll(map);
                store.notifyChange(uri);
                return uri;
            }
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removals go through update entries whose isDelete is true; this returns 0 for any uri.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> pathSegments = uri.getPathSegments();
        int size = pathSegments.size();
        if (size < 1) {
            throw new IllegalArgumentException("Malformed uri");
        }
        int count = 0;
        String name = pathSegments.get(0);
        ValueCodec.Entry entry;
        if (size > 1) {
            entry = store.codec.parseUri(uri);
            if (entry == null) {
                throw new IllegalArgumentException("Malformed uri");
            }
        } else {
            entry = null;
        }
        DataStoreProvider.Store target = store.stores.get(name);
        if (target != null) {
            if (entry != null) {
                boolean changed = entry.isDelete() ? target.remove(entry.key) : target.put(entry.key, entry.value);
                if (changed) {
                    store.notifyChange(uri);
                    count = 1;
                }
            } else if (values != null && values.size() != 0) {
                // Only updates of several values run in a transaction
                boolean batch = values.size() > 1;
                ArrayList<ValueCodec.Entry> changedEntries = new ArrayList<>(values.size());
                try {
                    if (batch) {
                        target.beginTransaction();
                    }
                    for (ValueCodec.Entry item : store.codec.fromContentValues(values)) {
                        boolean changed = item.isDelete() ? target.remove(item.key) : target.put(item.key, item.value);
                        if (!changed) {
                            continue;
                        }
                        changedEntries.add(item);
                        count++;
                    }
                } finally {
                    // endTransaction runs in finally, so a throwing put still closes the
                    // transaction; notifications are sent only after it.
                    if (batch) {
                        target.endTransaction();
                    }
                }
                // Each changed key gets its own uri: the store uri plus key, type and value text,
                // e.g. .../prefs/k/<type>/abc. A null value's text is "-[[delete]]-", text over
                // 1000 chars is left out, and any error while building falls back to key and type
                // only.
                for (ValueCodec.Entry item : changedEntries) {
                    String key = item.key;
                    Object value = item.value;
                    Uri changeUri;
                    try {
                        String text;
                        if (value == null) {
                            text = "-[[delete]]-";
                        } else {
                            text = String.valueOf(value);
                        }
                        // Long values are left out of the change uri
                        if (text.length() > 1000) {
                            changeUri = uri.buildUpon().appendPath(key).appendPath(store.codec.typeOf(value)).build();
                        } else {
                            changeUri = uri.buildUpon().appendPath(key).appendPath(store.codec.typeOf(value)).appendPath(text).build();
                        }
                    } catch (Throwable e) {
                        changeUri = uri.buildUpon().appendPath(key).appendPath(store.codec.typeOf(value)).build();
                    }
                    store.notifyChange(changeUri);
                }
            }
        }
        return count;
    }
}
