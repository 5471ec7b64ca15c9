/*
 * Chooses one provider per type at construction and serves lazily created singletons from it. The
 * constructor keeps the highest-priority binding usable on the running SDK and freezes these
 * choices in singletons. get builds each value once under its holder's lock, runs its injection
 * listener, then caches the value. A type with no usable binding yields null or, when
 * returnProxies is set, a stub whose methods return defaults from defaultHandler.
 */
package app.inject;

import android.os.Build;

import com.google.common.collect.ImmutableMap;
import com.google.common.reflect.Reflection;

import androidx.annotation.NonNull;
import value.ValueHolder;
import value.ValueListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ServiceLocator<BASE> {

    /**
     * Stub calls to hashCode and equals also come here, so hashCode returns 0 and equals returns
     * false, even when a stub is compared with itself.
     */
    public final InvocationHandler defaultHandler = new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Class returnType = method.getReturnType();
            boolean returnNumberType = returnType == byte.class || returnType == char.class || returnType == short.class || returnType == int.class || returnType == long.class
                    || returnType == Byte.class || returnType == Character.class || returnType == Short.class || returnType == Integer.class || returnType == Long.class;
            // Each integral type gets a zero boxed in its own wrapper, because a proxy's return
            // value must match the method's return type; only int and Integer reach the plain 0
            // below.
            if (returnType == long.class || returnType == Long.class) {
                return 0L;
            }
            if (returnType == char.class || returnType == Character.class) {
                return (char) 0;
            }
            if (returnType == byte.class || returnType == Byte.class) {
                return (byte) 0;
            }
            if (returnType == short.class || returnType == Short.class) {
                return (short) 0;
            }
            if (returnNumberType) {
                return 0;
            }
            boolean returnBooleanType = returnType == boolean.class || returnType == Boolean.class;
            if (returnBooleanType) {
                return false;
            }
            if (returnType == String.class) {
                return "";
            }
            // An interface result marked @NonNull gets a nested stub, so chained calls on a stub
            // do not hit null.
            if (returnType.isInterface() && method.getAnnotation(NonNull.class) != null) {
                // 此 proxy 会让接口中每个方法都默认返回  defaultHandler 中的结果
                return Reflection.newProxy(returnType, this);
            }
            // Void, arrays, Object, interfaces without @NonNull and any other type get null.
            return null;
        }
    };

    public final Map<Class<? extends BASE>, Collection<VersionedBinding>> bindingsByType;

    /**
     * Holds one chosen provider per type; a type with no binding for the running SDK is absent.
     */
    public final Map<Class<? extends BASE>, ValueHolder<? extends BASE>> singletons;

    public final boolean returnProxies;

    public ServiceLocator(Map<Class<? extends BASE>, Collection<VersionedBinding>> bindingsByType, boolean returnProxies) {
        this.bindingsByType = bindingsByType;
        HashMap<Class<? extends BASE>, ValueHolder<? extends BASE>> map = new HashMap<>();
        for (Class<? extends BASE> type : bindingsByType.keySet()) {
            Collection<VersionedBinding> bindings = this.bindingsByType.get(type);
            ArrayList<VersionedBinding> bindingsCopy = new ArrayList<>(bindings);
            Collections.sort(bindingsCopy, MinSdkDescComparator.INSTANCE);
            VersionedBinding activeBinding = null;
            for (VersionedBinding binding : bindingsCopy) {
                if (Build.VERSION.SDK_INT < binding.minSdk) {
                    continue;
                }
                // Example on SDK 28 with bindings (minSdk 29, priority 5), (26, 1) and (21, 3): 29
                // is skipped, 26 is taken first, then 21 replaces it for its higher priority. On
                // equal priority the binding with the higher minSdk stays, since the sort puts it
                // first and the test is strict.
                if (activeBinding == null) {
                    activeBinding = binding;
                } else if (activeBinding.priority < binding.priority) {
                    activeBinding = binding;
                }
            }
            ValueHolder<? extends BASE> provider = activeBinding == null ? null : (ValueHolder<? extends BASE>) activeBinding.provider;
            // 没有适用于当前 SDK 的绑定时 provider 为 null
            if (provider != null) {
                map.put(type, provider);
            }
        }
        // The immutable copy means later changes to bindingsByType never reach get.
        singletons = ImmutableMap.copyOf(map);
        this.returnProxies = returnProxies;
    }

    @SuppressWarnings("unchecked")
    public <T extends BASE> T get(Class<T> type) {
        if (singletons.containsKey(type)) {
            ValueHolder holder = singletons.get(type);
            Object result;
            // The lock makes creation and injection run once per provider, and other threads wait
            // until the listener finishes; different providers can still be built concurrently.
            synchronized (holder) {
                if (holder.value == null) {
                    // 实例化单例后要对其使用 setter 注入
                    Object value = holder.getValue();
                    // A value that is itself a ValueListener gets its own onValue call instead of
                    // the holder's listener.
                    if (value instanceof ValueListener) {
                        ValueListener listener = (ValueListener) value;
                        listener.onValue(value);
                    } else {
                        ValueListener listener = holder.listener;
                        if (listener != null) {
                            listener.onValue(value);
                        }
                    }
                    // The value is cached only after injection; a null result is not cached, so
                    // the next get calls getValue again.
                    holder.value = value;
                }
                result = holder.value;
            }
            return (T) result;
        }
        if (!returnProxies) {
            return null;
        }
        // Proxy.newProxyInstance needs type to be an interface, and ProxyMarker lets callers tell
        // a stub from a real instance.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type, ProxyMarker.class}, this.defaultHandler));
    }

    //用于标记代理对象
    public interface ProxyMarker {}
}
