/*
 * Builds a static table of singleton bindings in the same way as the plugin table, but with no
 * PluginApi bound on the types and a fixed priority of 1. doRegister fills the shared
 * InitializerRegistry, getConfig runs it and returns the bindings grouped by class, and
 * setInitializer adds a per-class listener.
 */
package com.velbeno.utility.singleton;

import androidx.annotation.Keep;

import com.dalrario.oversea.framework.datastore.file.FileManager;
import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.gifshow.log.PageStateFactory;

import java.util.Collection;
import java.util.Map;

import androidx.annotation.NonNull;
import app.init.AppLifecycle;
import app.device.DeviceIdProviderFactory;
import app.inject.InitializerRegistry;
import app.inject.VersionedBinding;
import app.storage2.ServiceFactory;
import sysinfo.AppInfo;
import sysinfo.SystemInfo;
import value.ValueHolder;
import value.ValueListener;

@Keep
public class SingletonConfig {
    public static final String INIT_INVOKER_ID = "SINGLETON_INIT";
    public static final String INVOKER_ID = "SINGLETON_REG";
    private static final InitializerRegistry sConfig = new InitializerRegistry();

    /**
     * Binds each service type to the holder that supplies it, none of them overriding.
     */
    public static void doRegister() {
        register(FileManager.class, new ServiceFactory(0));
        register(app.core3.AppInfo.Provider.class, new DeviceIdProviderFactory());
        register(AppLifecycle.class, new ServiceFactory(1));
        register(ILogManager.class, new PageStateFactory());
        register(SystemInfo.class, new AppInfo());
    }

    /**
     * Registration runs inside this call, so the returned map needs no earlier setup.
     */
    public static Map<Class, Collection<VersionedBinding>> getConfig() {
        doRegister();
        registerInitializer();
        return sConfig.config.asMap();
    }

    public static void registerInitializer() {
    }

    public static void setInitializer(@NonNull Class cls, @NonNull ValueListener valueListener) {
        sConfig.setInitializer(cls, valueListener);
    }

    public static <T> void register(Class<T> cls, ValueHolder<? extends T> valueHolder) {
        register(cls, valueHolder, false);
    }

    public static <T> void register(Class<T> cls, ValueHolder<? extends T> valueHolder, boolean overrides) {
        // Priority is always 1 here; only the last argument varies, Integer.MAX_VALUE for
        // overrides and 0 otherwise.
        sConfig.config.put(cls, new VersionedBinding(cls, valueHolder, 1, overrides ? Integer.MAX_VALUE : 0));
    }
}
