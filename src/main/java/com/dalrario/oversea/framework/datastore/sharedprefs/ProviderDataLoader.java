/*
 * Reads every entry a content provider exposes at uri into a caller's map. acquireClient lazily
 * obtains a ContentProviderClient and caches it in providerClient. loadAll queries through that
 * client, lets cursorReader fill the map, and closes the cursor afterwards. A failed query or read
 * releases the client and clears the cache, so the next call acquires a new one.
 */
package com.dalrario.oversea.framework.datastore.sharedprefs;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Map;

public class ProviderDataLoader extends BaseSharedPreferences {
    public String authority;
    public Uri uri;
    public Context context;
    public ContentProviderClient providerClient;
    /**
     * Receives the raw query result, which is null when the provider returns no cursor.
     */
    public ValueCodec cursorReader;
    /** This process's id, sent with each query so the provider can tell callers apart. */
    public String pid;
    public ProviderDataLoader(Context context, String dbName, String authority, boolean hasMultiProcess) {
        super(context, dbName, authority, hasMultiProcess);
    }

    /**
     * Errors are swallowed, so the caller gets no signal beyond what ends up in the map.
     */
    @Override
    public void loadAll(Map<String, Object> values) {
        ContentProviderClient providerClient = acquireClient();
        if (providerClient == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = providerClient.query(uri, null, null, null, null);
            cursorReader.readCursor(cursor, values);
        } catch (Exception e) {
            // Release and drop the cached client so the next call acquires a fresh one
            providerClient.release();
            this.providerClient = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns null when no provider matches uri; the field then stays null, so every later call
     * retries.
     */
    public final ContentProviderClient acquireClient() {
        if (providerClient == null) {
            providerClient = context.getContentResolver().acquireContentProviderClient(uri);
        }
        return providerClient;
    }
}
