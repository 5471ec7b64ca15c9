/*
 * Builds Retrofit-backed implementations of API interfaces and caches one per interface.
 * createService builds a Retrofit instance whose converters, call adapters, base URL and HTTP
 * client come from a NetworkClientProvider for the API host group, then wraps the generated
 * service in a dynamic proxy. getService checks the shared cache first and otherwise creates the
 * service with the global provider from NetworkSettings.
 */
package api;

import app.network.HostGroup;
import app.util2.CommonUtils2;

import api.client.ObservableCallAdapterFactory;

import com.kwai.oversea.utility.util.GsonUtils;

import converter.DefaultFields;


import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import netconfig.NetworkSettings;

import network.NetworkClientProvider;

import proxy.ServiceInvocationHandler;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {
    /**
     * Keyed by interface class; values are the proxies from createService, so a cache hit skips
     * building a Retrofit instance.
     */
    public static final Map<Class<?>, Object> serviceCache = new ConcurrentHashMap<>();

    public ServiceFactory() {}

    public static <T> T createService(Class<T> clz, ConfigProvider provider) {
        if (provider == null) {
            throw new IllegalArgumentException("createApiService: provider isnull");
        } else {
            NetworkClientProvider configProvider = new NetworkClientProvider(HostGroup.API, provider);
            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit tries converter factories in the order added, so DefaultFields is asked
            // before Gson; call adapters likewise try ObservableCallAdapterFactory before the
            // RxJava2 one.
            builder.addConverterFactory(new DefaultFields());
            Objects.requireNonNull(configProvider.provider);
            builder.addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()));
            builder.addCallAdapterFactory(new ObservableCallAdapterFactory());
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            // Retrofit requires a base URL ending in a slash, which the "/rest/" suffix provides.
            builder.baseUrl(CommonUtils2.toMockUrl(configProvider.hostResolver) + "/rest/");
            builder.client(configProvider.buildHttpClient());
            Object service = builder.build().create(clz);
            // Callers get an object implementing only clz; every call on it goes through
            // ServiceInvocationHandler, which holds the Retrofit-generated service.
            return (T) Proxy.newProxyInstance(clz.getClassLoader(), new Class[]{clz}, new ServiceInvocationHandler(service));
        }
    }

    public static <T> T getService(Class<T> clz) {
        // Locking on the Class object means concurrent first calls for one interface build a
        // single service, while different interfaces do not block each other.
        synchronized(clz) {
            if (serviceCache.containsKey(clz)) {
                return clz.cast(serviceCache.get(clz));
            }

            // If the global provider is null this throws IllegalArgumentException and nothing is
            // cached.
            Object v = createService(clz, NetworkSettings.configProvider);
            serviceCache.put(clz, v);
            return (T) v;
        }
    }
}
