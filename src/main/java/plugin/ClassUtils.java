/*
 * Resolves a plugin interface to one implementation instance and keeps it for the process.
 * getPlugin is synchronized on the class, so the config is read once and concurrent first lookups
 * cannot create two instances.
 */
package plugin;

import app.inject.VersionedBinding;

import com.velbeno.utility.plugin.PluginConfig;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Looks plugins up in PluginConfig: the overriding, then highest-ranked binding of an interface
 * provides the one instance the app keeps for it.
 */
public final class ClassUtils {
    private static final Map<Class<?>, Object> instances = new HashMap<>();
    private static Map<Class, Collection<VersionedBinding>> config;

    private ClassUtils() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getPlugin(Class<T> cls) {
        Object instance = instances.get(cls);
        if (instance == null) {
            if (config == null) {
                config = PluginConfig.getConfig();
            }
            VersionedBinding best = null;
            Collection<VersionedBinding> bindings = config.get(cls);
            if (bindings != null) {
                for (VersionedBinding binding : bindings) {
                    // Higher priority wins; on equal priority the larger minSdk wins; a full tie
                    // keeps the earlier binding. For example, (priority 2, minSdk 19), (1, 30),
                    // (2, 23) picks the last one.
                    if (best == null || binding.priority > best.priority
                            || (binding.priority == best.priority && binding.minSdk > best.minSdk)) {
                        best = binding;
                    }
                }
            }
            // Nothing is cached on this path, so a later call searches the bindings again.
            if (best == null) {
                throw new IllegalStateException("no plugin registered for " + cls.getName());
            }
            // A null from the provider is not remembered, since the lookup above treats null as
            // absent.
            instance = best.provider.getValue();
            instances.put(cls, instance);
        }
        return (T) instance;
    }
}
