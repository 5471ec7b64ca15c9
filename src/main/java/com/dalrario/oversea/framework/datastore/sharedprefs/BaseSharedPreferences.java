/*
 * Implements SharedPreferences over an in-memory map that a subclass fills through loadAll, with
 * edits written to a content provider reached through the subclass's ProviderDataLoader fields.
 * Reads and edit() block in awaitLoaded until loadInitial has run. An EditorImpl stages puts and
 * removals; buildChanges merges them into data and yields a PendingEdit. enqueue hands that edit
 * to a WriteTask, which calls applyChanges, and notifyListeners reports the changed keys on the
 * main thread. pendingCount, raised for each built edit and lowered after each write, decides when
 * data must be copied before the next edit.
 */
package com.dalrario.oversea.framework.datastore.sharedprefs;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.concurrent.AppExecutors;
import app.datastore.prefs.SpChangeObserver;
import app.util5.DebugFlags;

import com.velbeno.bugly.DoNotLogCheckedException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

@DoNotLogCheckedException
public abstract class BaseSharedPreferences implements SharedPreferences {

    /**
     * The map is replaced by a fresh copy in buildChanges while writes are pending, so an earlier
     * PendingEdit's oldData is not changed by later edits.
     */
    public Map<String, Object> data = new HashMap<>();
    /**
     * Held by WriteTask around applyChanges so provider writes from different tasks do not
     * overlap.
     */
    public final Object lock = new Object();

    /**
     * Read and changed only under this store's monitor: buildChanges, enqueue and WriteTask.
     */
    public int pendingCount;
    public final Executor writeExecutor = AppExecutors.newSinglePool("base-sp");

    public volatile boolean loaded;
    public boolean loadAsync = true;

    public abstract void loadAll(Map<String, Object> outMap);

    public BaseSharedPreferences(Object... params) {
        // The provider connection of the subclass is set up here
        ProviderDataLoader provider = (ProviderDataLoader) this;
        provider.pid = Integer.toString(android.os.Process.myPid());
        provider.context = (Context) params[0];
        provider.uri = Uri.parse("content://" + params[1] + "/" + params[2] + "?" + "ink" + "=" + provider.pid);
        if (params.length > 3) {
            this.loadAsync = (Boolean) params[3];
        }
        provider.cursorReader = new ValueCodec();
        Context context = provider.context;
        if (context != null) {
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                try {
                    // Registration failures are swallowed; the store still loads but gets no
                    // SpChangeObserver callbacks.
                    contentResolver.registerContentObserver(provider.uri, true,
                            new SpChangeObserver(provider, new Handler(Looper.getMainLooper())));
                } catch (Exception ignored) {
                }
            }
        }
        loaded = false;
        // With async loading the constructor returns at once, and callers then wait in awaitLoaded
        // until loadInitial finishes.
        if (this.loadAsync) {
            AppExecutors.executeOnCompute(() -> loadInitial());
        } else {
            loadInitial();
        }
    }

    /**
     * Stages edits under its own monitor; nothing reaches data until buildChanges runs.
     */
    public final class EditorImpl implements Editor {
        public Map<String, Object> pending = new HashMap<>();
        public boolean cleared = false;

        @Override
        public final Editor putString(String key, String value) {
            synchronized (this) {
                pending.put(key, value);
                return this;
            }
        }

        @Override
        public final Editor putStringSet(String key, Set<String> values) {
            throw new UnsupportedOperationException("string set not supported yet");
        }

        @Override
        public final Editor putInt(String key, int value) {
            synchronized (this) {
                pending.put(key, value);
                return this;
            }
        }

        @Override
        public final Editor putLong(String key, long value) {
            synchronized (this) {
                pending.put(key, value);
                return this;
            }
        }

        @Override
        public final Editor putFloat(String key, float value) {
            synchronized (this) {
                pending.put(key, value);
                return this;
            }
        }

        @Override
        public final Editor putBoolean(String key, boolean value) {
            synchronized (this) {
                pending.put(key, value);
                return this;
            }
        }

        @Override
        public final Editor remove(String key) {
            synchronized (this) {
                // The editor itself is the removal marker; buildChanges treats it, like null, as a
                // delete.
                pending.put(key, this);
                return this;
            }
        }

        @Override
        public final Editor clear() {
            synchronized (this) {
                // The cleared flag is applied before staged puts in buildChanges, so
                // clear().putInt(k, 1) still keeps k.
                cleared = true;
                return this;
            }
        }

        @Override
        public final boolean commit() {
            // Blocks until applyChanges counts down the latch, then notifies listeners. If
            // interrupted while waiting, it returns false without notifying.
            PendingEdit change = buildChanges();
            enqueue(BaseSharedPreferences.this, change, true);
            try {
                change.done.await();
            } catch (InterruptedException ie) {
                return false;
            }
            notifyListeners(BaseSharedPreferences.this, change);
            return change.success;
        }

        @Override
        public final void apply() {
            commitInternal(true);
        }

        /**
         * With async false, no write is queued: only data changes and listeners are told.
         */
        public final void commitInternal(boolean async) {
            PendingEdit change = buildChanges();
            if (async) {
                enqueue(BaseSharedPreferences.this, change, false);
            }
            notifyListeners(BaseSharedPreferences.this, change);
        }

        /**
         * Worked example: data {a=1}, staged {a=1, b=2, c=removal}. a is equal and skipped, b is
         * added, and c is absent so its removal is dropped, leaving changes = {b=2}. Locks are
         * taken as the store monitor, then the editor's.
         */
        public final PendingEdit buildChanges() {
            PendingEdit result = new PendingEdit();
            synchronized (BaseSharedPreferences.this) {
                // A pending write still holds the current map as its oldData, so this edit works
                // on a new copy.
                if (pendingCount > 0) {
                    // copy on write, since we share these maps
                    data = new HashMap<>(data);
                }
                // Listeners registered after this snapshot are not told of this edit.
                result.listenersSnapshot = new HashSet<>(listeners.keySet());

                synchronized (EditorImpl.this) {
                    // oldData is the very map edited below, so afterwards it holds the full
                    // post-edit contents that applyChanges may send.
                    Map<String, Object> oldData = data;
                    result.oldData = oldData;
                    pendingCount++;

                    // Every existing key is recorded as a removal with the editor marker; because
                    // oldData is the same map, it is emptied as well.
                    if (cleared) {
                        for (String k : oldData.keySet()) {
                            result.changes.put(k, EditorImpl.this);
                            result.hasChanges = true;
                        }
                        data.clear();
                        cleared = false;
                    }

                    for (Map.Entry<String, Object> it : pending.entrySet()) {
                        try {
                            String k = it.getKey();
                            Object v = it.getValue();

                            // Check if existing data changed
                            if (data.containsKey(k)) {
                                Object existing = data.get(k);
                                boolean hasChanged;
                                if (v == null) {
                                    hasChanged = (existing != null);
                                } else {
                                    hasChanged = !v.equals(existing);
                                }

                                if (!hasChanged) {
                                    continue;
                                }
                            }

                            // A null or marker value is a removal, and it counts as a change only
                            // when the key was present.
                            if (v != EditorImpl.this && v != null) {
                                data.put(k, v);
                                result.changes.put(k, v);
                                result.hasChanges = true;
                            } else {
                                // Removal, only of a key that is present
                                if (data.containsKey(k)) {
                                    data.remove(k);
                                } else {
                                    continue;
                                }
                                result.changes.put(k, EditorImpl.this);
                                result.hasChanges = true;
                            }
                        } catch (ClassCastException e) {
                            // skip config entry, logging for convenience checking
                            e.printStackTrace();
                        }
                    }
                    pending.clear();
                }
            }

            return result;
        }
    }

    /**
     * One edit as passed from buildChanges to the writer and the listeners; changes maps each key
     * to its new value or to the editor marker for removal.
     */
    public class PendingEdit {
        public boolean hasChanges = false;
        public Map<String, Object> changes = new HashMap<>();
        public Map<String, Object> oldData;

        public CountDownLatch done = new CountDownLatch(1);
        public boolean success;
        public Set<OnSharedPreferenceChangeListener> listenersSnapshot;

        public void finish(boolean ok) {
            this.success = ok;
            this.done.countDown();
        }
    }

    /**
     * An edit with no changes succeeds without contacting the provider. When changes holds no more
     * keys than oldData, only changes go through update, and a count below one means failure.
     * Otherwise the whole oldData map goes through insert, which fails on a null Uri. A client
     * exception releases the client and clears providerClient so a later write acquires a new one.
     * Each path ending in an Exception still counts down done.
     */
    public static void applyChanges(BaseSharedPreferences store, PendingEdit change) {
        if (!change.hasChanges) {
            change.finish(true);
            return;
        }

        try {
            Map<String, Object> oldData = change.oldData;
            Map<String, Object> newData = change.changes;

            boolean success = true;

            ProviderDataLoader providerStore = (ProviderDataLoader) store;
            ContentProviderClient client = providerStore.acquireClient();

            try {
                if (newData.size() <= oldData.size()) {
                    int count = client.update(providerStore.uri, providerStore.cursorReader.toContentValues(newData), null, null);
                    if (count <= 0) {
                        success = false;
                    }
                } else {
                    Uri uri = client.insert(providerStore.uri, providerStore.cursorReader.toContentValues(oldData));
                    if (uri == null) {
                        success = false;
                    }
                }
            } catch (Exception e) {
                // Releases and drops the cached client after a provider failure.
                client.release();
                providerStore.providerClient = null;
                success = false;
            }
            change.finish(success);
        } catch (Exception e) {
            change.finish(false);
        }
    }

    /**
     * Runs only once. A failing loadAll leaves data empty rather than half filled, and notifyAll
     * wakes the threads parked in awaitLoaded.
     */
    public final synchronized void loadInitial() {
        if (loaded) {
            return;
        }

        try {
            loadAll(data);
        } catch (Exception e) {
            e.printStackTrace();
            data.clear();
        }

        loaded = true;
        notifyAll();
    }

    /**
     * Makes data match a fresh loadAll: keys missing from the new map are staged as removals and
     * every new value as a put, so buildChanges keeps only real differences. For example, data
     * {a=1, b=2} and new {a=1, c=3} report b and c. The result is applied in memory only.
     */
    public final void reloadData() {
        Map<String, Object> newData = new HashMap<>();
        try {
            loadAll(newData);
            EditorImpl editor = (EditorImpl) this.edit();

            synchronized (this) {
                for (String key : this.data.keySet()) {
                    if (!newData.containsKey(key)) {
                        editor.remove(key);
                    }
                }
            }

            for (String key : newData.keySet()) {
                Object value = newData.get(key);
                synchronized (editor) {
                    editor.pending.put(key, value);
                }
            }
            editor.commitInternal(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The write runs on the caller's thread only for commit, and only when pendingCount reads
     * zero; otherwise it is queued on writeExecutor.
     */
    public static void enqueue(final BaseSharedPreferences instance, PendingEdit change, boolean upload) {
        final WriteTask task = new WriteTask(instance, change, upload);
        boolean runNow = false;
        if (upload) {
            synchronized (instance) {
                runNow = (instance.pendingCount == 0);
            }
        }
        if (runNow) {
            task.run();
        } else {
            instance.writeExecutor.execute(task);
        }
    }

    @Override
    public final Map<String, ?> getAll() {
        synchronized (this) {
            awaitLoaded();
            return new HashMap<>(data);
        }
    }

    @Override
    public final String getString(String key, String defValue) {
        synchronized (this) {
            awaitLoaded();
            Object v = data.get(key);
            debugLog(key, v);
            // A stored value of another type makes the cast throw ClassCastException instead of
            // returning defValue; the same holds for the other getters.
            return v != null ? (String) v : defValue;
        }
    }

    @Override
    public final Set<String> getStringSet(String key, Set<String> defValue) {
        synchronized (this) {
            awaitLoaded();
            Object v = data.get(key);
            return v != null ? (Set<String>) v : defValue;
        }
    }

    @Override
    public final int getInt(String key, int defValue) {
        synchronized (this) {
            awaitLoaded();
            Object v = data.get(key);
            debugLog(key, v);
            return v != null ? (Integer) v : defValue;
        }
    }

    @Override
    public final long getLong(String key, long defValue) {
        synchronized (this) {
            awaitLoaded();
            Object v = data.get(key);
            debugLog(key, v);
            return v != null ? (Long) v : defValue;
        }
    }

    @Override
    public final float getFloat(String key, float defValue) {
        synchronized (this) {
            awaitLoaded();
            Object v = data.get(key);
            debugLog(key, v);
            return v != null ? (Float) v : defValue;
        }
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        synchronized (this) {
            awaitLoaded();
            Object v = data.get(key);
            debugLog(key, v);
            return v != null ? (Boolean) v : defValue;
        }
    }

    @Override
    public final boolean contains(String key) {
        synchronized (this) {
            awaitLoaded();
            return this.data.containsKey(key);
        }
    }

    @Override
    public final Editor edit() {
        synchronized (this) {
            awaitLoaded();
        }
        return new EditorImpl();
    }

    /**
     * Must be called holding this monitor. wait(100) releases the monitor so loadInitial can run,
     * and the loop rechecks every 100 ms. Interrupts are ignored, so the caller stays blocked
     * until loaded is set.
     */
    public final void awaitLoaded() {
        while (!loaded) {
            try {
                wait(100);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Weak keys, so registering does not keep a listener alive; the value is unused.
     */
    public final WeakHashMap<OnSharedPreferenceChangeListener, Object> listeners = new WeakHashMap<>();

    /**
     * On the main thread, each changed key goes to each snapshotted listener. From any other
     * thread the same call is posted to the main looper through NotifyTask, so listeners only run
     * there.
     */
    public static void notifyListeners(BaseSharedPreferences store, final PendingEdit change) {
        if (!change.hasChanges || change.changes.size() == 0) {
            return;
        }
        if (change.listenersSnapshot == null || change.listenersSnapshot.size() == 0) {
            return;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            for (String key : change.changes.keySet()) {
                for (OnSharedPreferenceChangeListener listener : change.listenersSnapshot) {
                    if (listener != null) {
                        listener.onSharedPreferenceChanged(store, key);
                    }
                }
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new NotifyTask(store, change));
        }
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        synchronized (this) {
            listeners.put(listener, this);
        }
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        synchronized (this) {
            listeners.remove(listener);
        }
    }

    public final void debugLog(String key, Object data) {
        if (DebugFlags.enabled) {
            String dataStr = data != null ? data.toString() : "null";
        }
    }

    /**
     * With upload true, a removal of key is staged and data is ignored; with false, data is staged
     * as the value. Either way only memory changes and listeners are told, with no provider write.
     */
    public final void putValue(String key, Object data, boolean upload) {
        Editor editor = edit();
        if (upload) {
            editor.remove(key);
        } else {
            synchronized (editor) {
                ((EditorImpl) editor).pending.put(key, data);
            }
        }
        ((EditorImpl) editor).commitInternal(false);
    }

}
