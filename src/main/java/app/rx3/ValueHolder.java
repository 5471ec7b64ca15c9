/*
 * Holds two untyped slots, first and second, whose meaning depends on kind, which the chosen
 * constructor sets, so one class serves several roles: SQL argument binding, camera feature
 * queries, cache lookups, host selection, reading values from a heap graph, draining log records,
 * supplying a LogPersistor and acting as a pair. Each role method casts the slots to the types its
 * role expects and never checks kind, so a method called on the wrong kind may throw or return
 * null. Only hashCode, equals and toString branch on kind, treating kind 2 as a pair and falling
 * back to Object otherwise.
 */
package app.rx3;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.kuaishou.android.vader.Channel;
import com.kuaishou.android.vader.persistent.LogPersistor;
import com.kuaishou.android.vader.persistent.LogRecord;
import com.kuaishou.android.vader.persistent.LogRecordDatabase;
import com.kuaishou.android.vader.persistent.PersistOperation;
import com.kuaishou.android.vader.persistent.RecordQueryTask;
import com.kuaishou.godzilla.idc.KwaiIDCHost;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import talvenix.chrome.base.StringBuilderFactory;
import app.router.Domain;
import app.idc2.IdcHostListLoader;
import app.network.HostGroup;
import app.util2.MixedStringConcat;
import batch.Batch;
import batch.BatchSpec;
import cache.CacheIndex;
import cache.CacheKeys;
import cache.CacheReader;
import cache.CacheStore;
import app.util5.RomUtils;
import camera.compat.ExtendFeatureSupport;
import camera.compat.OMediaFeatureController;
import camera.model.Size2;
import com.velbeno.utility.AppConstants;
import live.host.DelegatingHostContext;
import logging.Logger;
import uq.j0_2;
import uq.j_2;
import uq.k_2;
import uq.u_2;

public class ValueHolder<T> implements e1.d_2, yp.a_2, ExtendFeatureSupport, CacheReader {
    // Selects which of the roles below this instance plays.
    public int kind;
    public Object first;
    public Object second;

    /**
     * Kind 0 keeps a Retrofit instance and a throwable side by side.
     */
    public ValueHolder(retrofit2.u_2 retrofit, Throwable throwable) {
        this.kind = 0;
        this.first = retrofit;
        this.second = throwable;
    }

    public ValueHolder(String url) {
        // The delegated constructor already sets kind 1 with a null argument array, so e binds
        // nothing for this instance.
        this(url, null);
        this.kind = 1;
    }

    public ValueHolder(String name, Object[] args) {
        this.kind = 1;
        this.first = name;
        this.second = args;
    }

    public ValueHolder(Fragment fragment) {
        this.kind = 3;
        this.first = fragment;
    }

    /**
     * The framework fragment goes into second while first stays null, which is how getActivity2
     * tells the two fragment kinds apart.
     */
    public ValueHolder(android.app.Fragment fragment) {
        this.kind = 3;
        second = fragment;
    }

    public ValueHolder(Logger logger, LogPersistor persistor) {
        this.kind = 4;
        this.first = logger;
        this.second = persistor;
    }

    public ValueHolder(yp.a_2 supplier, yp.a_2 supplier2) {
        this.kind = 5;
        this.first = supplier;
        this.second = supplier2;
    }

    /**
     * first is null unless RomUtils.isOppo() is true. enableFeatures then returns false,
     * and getSupportedFeatures returns null until a list is cached.
     */
    public ValueHolder(Context context) {
        this.kind = 6;
        this.first = createBridge(context);
    }

    /**
     * Only kind 7 fills the slots, with a cache store and index for lookupNames and lookup; any
     * other kind, including the pair kind 2, starts with both slots null.
     */
    public ValueHolder(int kind) {
        this.kind = kind;
        if (kind != 7) {
            return;
        }
        this.first = new CacheStore();
        this.second = new CacheIndex();
    }

    public ValueHolder(IdcHostListLoader idcHostListLoader) {
        this.kind = 8;
        this.first = idcHostListLoader.readDefaultHosts();
        // Every HostGroup name starts at index 0, so pickHost takes the first host of each group
        // until the map is changed.
        this.second = new LinkedHashMap();
        HostGroup[] values = HostGroup.values();
        int length = values.length;
        int i = 0;
        while (i < length) {
            String name = values[i].name();
            i++;
            ((Map) this.second).put(name, 0);
        }
    }

    /**
     * Kind 9 pairs a heap graph with one value read from it; the accessors below inspect that
     * value.
     */
    public ValueHolder(kshark.lite.b_2 heapGraph, j0_2 value) {
        kind = 9;
        this.first = heapGraph;
        this.second = value;
    }

    @Override
    public String f() {
        // Throws ClassCastException if first is not a String.
        return (String) this.first;
    }

    @Override
    public boolean enableFeatures(ArrayList<Integer> arrayList, boolean z) {
        // With no bridge, as on non-Oppo devices, no feature can be enabled and false is returned.
        ExtendFeatureSupport extendFeatureSupport = (ExtendFeatureSupport)this.first;
        if (extendFeatureSupport != null) {
            return extendFeatureSupport.enableFeatures(arrayList, z);
        }
        return false;
    }


    @Override
    public ArrayList<Integer> getSupportedFeatures(String str, Size2 size) {
        // The first non-null result is cached in second and returned for every later call whatever
        // str and size are passed; a null result is not cached, so the bridge is asked again next
        // time.
        ArrayList arrayList = (ArrayList<Integer>)this.second;
        if (arrayList != null) {
            return arrayList;
        }
        ExtendFeatureSupport extendFeatureSupport = (ExtendFeatureSupport) this.first;
        if (extendFeatureSupport != null) {
            second = extendFeatureSupport.getSupportedFeatures(str, size);
        }
        return (ArrayList<Integer>) second;
    }

    public ExtendFeatureSupport createBridge(Context context) {
        // Only Oppo ROMs get a real controller; elsewhere the bridge stays null.
        if (!RomUtils.isOppo()) {
            return null;
        }
        return new OMediaFeatureController(context);
    }

    @Override
    public Collection<String> lookup(String key) {
        CacheIndex cacheIndex = (CacheIndex) second;
        boolean contains = cacheIndex.keys.contains(key);
        boolean z = false;
        // The index is consulted when it already knows the key or when the delegate host context
        // is enabled; otherwise the empty list at the end is returned.
        if (!contains && DelegatingHostContext.InstanceHolder.INSTANCE.delegate.isEnabled()) {
            z = true;
        }
        if (contains || z) {
            synchronized (cacheIndex) {
                // Entries load lazily under the index lock, and a load that comes back empty
                // leaves them empty, so the next lookup tries to load again.
                if (cacheIndex.entries.isEmpty() && !(cacheIndex.entries = cacheIndex.load()).isEmpty()) {
                    Objects.toString(cacheIndex.entries);
                    int unused = AppConstants.logLevel;
                }
                return cacheIndex.entries.get(key);
            }
        }

        // A fresh empty list per call, so callers never share it.
        return new ArrayList();


    }

    @Override
    public Collection<String> lookupNames(String key) {
        CacheStore cacheStore = (CacheStore) first;
        Objects.requireNonNull(cacheStore);
        // The store is only read while the delegate is active; otherwise the empty list below is
        // returned.
        if (DelegatingHostContext.InstanceHolder.INSTANCE.delegate.isActive()) {
            synchronized (cacheStore) {
                if (cacheStore.entries.isEmpty()) {
                    int unused = AppConstants.logLevel;
                    // The parsed key source is preferred; load() is the fallback used only when
                    // parsing yields no entries.
                    Map<String, List<String>> parsed = CacheStore.parse(CacheKeys.read(cacheStore.source));
                    if ((cacheStore.entries = parsed).isEmpty()) {
                        cacheStore.entries = cacheStore.load();
                    }
                }
                return cacheStore.entries.get(key);
            }


        }

        return new ArrayList();

    }



    @Override
    public void e(e1.c_2 binder) {
        // Kind 1 argument binding: a null array binds nothing.
        Object[] objArr = (Object[]) this.second;
        if (objArr != null) {
            int length = objArr.length;
            int i = 0;
            while (i < length) {
                Object obj = objArr[i];
                // i is incremented before binding, so arguments bind to 1-based positions; for
                // {"a", 5, null} the calls are bindString(1, "a"), bindLong(2, 5), bindNull(3).
                i++;
                if (obj == null) {
                    ((f1.d_2) binder).c.bindNull(i);
                } else if (obj instanceof byte[]) {
                    ((f1.d_2) binder).c.bindBlob(i, (byte[]) obj);
                } else if (obj instanceof Float) {
                    ((f1.d_2) binder).c.bindDouble(i, ((Float) obj).floatValue());
                } else if (obj instanceof Double) {
                    ((f1.d_2) binder).c.bindDouble(i, ((Double) obj).doubleValue());
                } else if (obj instanceof Long) {
                    ((f1.d_2) binder).c.bindLong(i, ((Long) obj).longValue());
                } else if (obj instanceof Integer) {
                    ((f1.d_2) binder).c.bindLong(i, ((Integer) obj).intValue());
                } else if (obj instanceof Short) {
                    ((f1.d_2) binder).c.bindLong(i, ((Short) obj).shortValue());
                } else if (obj instanceof Byte) {
                    ((f1.d_2) binder).c.bindLong(i, ((Byte) obj).byteValue());
                } else if (obj instanceof String) {
                    ((f1.d_2) binder).c.bindString(i, (String) obj);
                } else if (obj instanceof Boolean) {
                    ((f1.d_2) binder).c.bindLong(i, ((Boolean) obj).booleanValue() ? 1 : 0);
                } else {
                    // Arguments before the unsupported one stay bound when this is thrown.
                    throw new IllegalArgumentException("Cannot bind " + obj + " at index " + i + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }
        }
    }

    @Override
    public Object get() {
        // Kind 5 builds a new LogPersistor on each call from the current values of both suppliers,
        // first the logger, then the database.
        return new LogPersistor((Logger) ((yp.a_2) this.first).get(),
                (LogRecordDatabase) ((yp.a_2) this.second).get());
    }

    @Override
    public int hashCode() {
        switch (this.kind) {
            case 2: {
                int i = 0;
                // A null slot hashes to 0, so a pair with first null and second hashing to 7
                // yields 0 ^ 7 = 7.
                int hashCode = this.first == null ? 0 : this.first.hashCode();
                if (this.second != null) {
                    i = this.second.hashCode();
                }
                return hashCode ^ i;
            }
            default:
                return super.hashCode();
        }
    }


    @Override
    public boolean equals(Object obj) {
        switch (this.kind) {
            case 2: {
                // A kind 2 holder compares equal only to a k0.b_2 whose a and b match first and
                // second by identity or by equals.
                if (!(obj instanceof k0.b_2)) {
                    return false;
                }
                k0.b_2 pair = (k0.b_2) obj;
                if (pair.a != this.first && (pair.a == null || !pair.a.equals(this.first))) {
                    return false;
                }
                if (pair.b != this.second && (pair.b == null || !pair.b.equals(this.second))) {
                    return false;
                }
                return true;
            }
            default:
                return super.equals(obj);
        }
    }


    public Activity getActivity2() {
        Fragment fragment = (Fragment) this.first;
        if (fragment != null) {
            return fragment.getActivity();
        }
        // Prefers the support fragment in first; otherwise second must hold a framework fragment.
        return ((android.app.Fragment) this.second).getActivity();
    }

    public Boolean asBoolean() {
        j0_2 value = (j0_2) this.second;
        // Returns the payload only when the value is the boolean variant; any other variant gives
        // null, as asInteger does for its own variant.
        if (value instanceof j0_2.a_2) {
            return ((Boolean) ((j0_2.a_2) value).a);
        }
        return null;
    }

    public Integer asInteger() {
        j0_2 value = (j0_2) this.second;
        if (value instanceof j0_2.f_2) {
            return ((Integer) ((j0_2.f_2) value).a);
        }
        return null;
    }

    public k_2 resolveObject() {
        j0_2 value = (j0_2) this.second;
        // Only an h_2 reference whose a() is false is looked up in the graph; every other value
        // yields null.
        if (!(value instanceof j0_2.h_2) || ((j0_2.h_2) value).a()) {
            return null;
        }
        return ((kshark.lite.b_2) this.first).f(((j0_2.h_2) this.second).a);
    }

    public int getIndex(String name) {
        // A group missing from the index map falls back to index 0.
        Integer integer = (Integer) ((Map) this.second).get(name);
        if (integer != null) {
            return integer;
        }
        return 0;
    }
    public Domain pickHost(String str) {
        KwaiIDCHost kwaiIDCHost;
        // A group with no host list, or a null host at the chosen index, yields null instead of a
        // Domain.
        List<KwaiIDCHost> list = ((Map<String, List<KwaiIDCHost>>) this.first).get(str);
        if (list != null) {
            kwaiIDCHost = list.get(getIndex(str));
        } else {
            kwaiIDCHost = null;
        }
        if (kwaiIDCHost != null) {
            return new Domain(kwaiIDCHost.mDomain, kwaiIDCHost.mIsHttps);
        }
        return null;
    }
    public String readString() {
        String sb;
        j0_2 value = (j0_2) this.second;
        if (!(value instanceof j0_2.h_2) || ((j0_2.h_2) value).a()) {
            return null;
        }
        // The reference must resolve to a heap instance whose class is java.lang.String; any other
        // outcome returns null.
        k_2 heapObject = ((kshark.lite.b_2) this.first).E(((j0_2.h_2) this.second).a);
        if (heapObject == null) {
            return null;
        }
        if (!(heapObject instanceof k_2.b_2)) {
            heapObject = null;
        }
        k_2.b_2 instance = (k_2.b_2) heapObject;
        if (instance == null) {
            return null;
        }
        if (!Objects.equals(instance.e(), "java.lang.String")) {
            return null;
        }
        j_2 countField = instance.c("java.lang.String", "count");
        Integer asInteger = (Integer) ((countField == null || countField.c == null) ? null : countField.c.asInteger());
        // A zero count short-circuits to an empty string without reading the value array.
        if (asInteger != null && asInteger.intValue() == 0) {
            return "";
        }
        j_2 valueField = instance.c("java.lang.String", "value");
        Objects.requireNonNull(valueField);
        k_2 resolveObject = valueField.c.resolveObject();
        Objects.requireNonNull(resolveObject);
        u_2.a_2.a_3 record = resolveObject.b();
        // Char arrays honour offset and count when both fields exist; if either is missing the
        // whole array becomes the string.
        if (record instanceof u_2.a_2.a_3.d_2.c_2) {
            j_2 offsetField = instance.c("java.lang.String", "offset");
            Integer asInteger2 = (Integer) ((offsetField == null || offsetField.c == null) ? null : offsetField.c.asInteger());
            int intValue = asInteger2 != null ? asInteger2.intValue() : 0;
            if (asInteger == null || asInteger2 == null) {
                sb = new String(((u_2.a_2.a_3.d_2.c_2) record).a);
            } else {
                int intValue2 = intValue + asInteger.intValue();
                char[] chars = ((u_2.a_2.a_3.d_2.c_2) record).a;
                // The end is clamped to the array length: offset 2, count 3, length 10 gives chars
                // 2 to 4, while offset 8, count 5 gives chars 8 to 9.
                int toIndex = intValue2 > chars.length ? chars.length : intValue + asInteger.intValue();
                if (toIndex > chars.length) {
                    throw new IndexOutOfBoundsException(
                            MixedStringConcat.concat("toIndex (", toIndex, ") is greater than size (", chars.length, ")."));
                }
                sb = new String(Arrays.copyOfRange(chars, intValue, toIndex));
            }
            return sb;
        } else if (record instanceof u_2.a_2.a_3.d_2.b_2) {
            // Byte arrays are decoded as UTF-8 and ignore offset and count.
            return new String(((u_2.a_2.a_3.d_2.b_2) record).a, Charset.forName("UTF-8"));
        } else {
            StringBuilder builder = StringBuilderFactory.create("'value' field ");
            j_2 field = instance.c("java.lang.String", "value");
            Objects.requireNonNull(field);
            builder.append(field.c);
            builder.append(" was expected to be either");
            builder.append(" a char or byte array in string instance with id ");
            builder.append(instance.e);
            // A value field that is neither a char nor a byte array makes the string unreadable,
            // so this throws.
            throw new UnsupportedOperationException(builder.toString());
        }
    }

    public boolean drainRecords(List<LogRecord> arrayList, Batch batch) {
        BatchSpec spec = (BatchSpec) batch;
        spec.channel.name();
        boolean z = false;
        // At most 500 records are collected per call.
        if (arrayList.size() >= 500) {
            // A list already at or above the cap gets no query and false is returned.
            return false;
        }
        // Requests only the room left under 500: a list holding 420 asks for 80.
        int size = 500 - arrayList.size();
        LogPersistor persistor = (LogPersistor) this.second;
        Channel channel = spec.channel;
        int i = spec.lowerBound;
        int i2 = spec.upperBound;
        Future submit;
        synchronized (persistor) {
            // The sentinel operation is queued and the query submitted under the same persistor
            // lock, so no other caller can slip work between them.
            persistor.operations.offer(new PersistOperation(new ArrayList(), PersistOperation.Kind.Sentinel));
            submit = persistor.executor.submit(new RecordQueryTask(persistor, channel, i, i2, size));
        }
        List<LogRecord> arrayList2 = new ArrayList<>();
        try {
            // Waits at most one second for the query on the persistor's executor.
            arrayList2 = (List<LogRecord>)submit.get(1L, TimeUnit.SECONDS);
            // True means the query returned fewer records than asked for; with 80 requested, 30
            // returned gives true and 80 gives false.
            if (arrayList2.size() < size) {
                z = true;
            }
        } catch (TimeoutException e) {
            // A slow query yields no records this time.
        } catch (Exception e2) {
            ((Logger) first).logException(e2);
        }
        // On timeout or failure this adds the empty list, leaving the caller's list unchanged.
        arrayList.addAll(arrayList2);
        return z;
    }

    @Override
    public String toString() {
        int i = this.kind;
        if (i != 2) {
            return super.toString();
        }
        // Kind 2 renders as Pair{first second}, with null slots printed as "null".
        StringBuilder builder = StringBuilderFactory.create("Pair{");
        builder.append(String.valueOf(this.first));
        builder.append(" ");
        builder.append(String.valueOf(this.second));
        builder.append("}");
        return builder.toString();
    }

}
