/*
 * Builds a static table of plugin bindings: each register call puts a VersionedBinding for a
 * plugin interface into one shared InitializerRegistry. getConfig fills that table and returns it
 * as a map from class to its bindings, and setInitializer passes a per-class listener to the same
 * registry.
 */
package com.velbeno.utility.plugin;

import androidx.annotation.Keep;

import com.kwai.oversea.api.DebugPlugin;
import com.kwai.oversea.api.LoginPlugin;
import com.velbeno.gifshow.album.plugin.IAlbumPlugin;
import com.velbeno.gifshow.api.live.LivePlugin;
import com.kwai.oversea.api.share.IShareFeaturePlugin;

import java.util.Collection;
import java.util.Map;

import androidx.annotation.NonNull;
import login.ui.LoginPluginFactory;
import pluginapi.PluginApi;
import app.live.DebugPluginProvider;
import app.live.LivePluginProvider;
import app.inject.InitializerRegistry;
import app.inject.VersionedBinding;
import app.storage2.ServiceFactory;
import app.share.plugin.SharePluginFactory;
import value.ValueHolder;
import value.ValueListener;

@Keep
public class PluginConfig {
    public static final String INIT_INVOKER_ID = "PLUGIN_INIT";
    public static final String INVOKER_ID = "PLUGIN_REG";
    /**
     * The one registry shared by every static method here; register and setInitializer write into
     * it and getConfig reads its config.
     */
    private static final InitializerRegistry sConfig = new InitializerRegistry();

    /**
     * Binds each plugin interface to the holder that supplies it, all at priority 1 and without
     * override.
     */
    public static void doRegister() {
        register(DebugPlugin.class, new DebugPluginProvider(), 1);
        register(LivePlugin.class, new LivePluginProvider(), 1);

        register(LoginPlugin.class, new LoginPluginFactory(), 1);
        register(IAlbumPlugin.class, new ServiceFactory(2), 1);
        register(IShareFeaturePlugin.class, new SharePluginFactory(), 1);
    }

    /**
     * Runs doRegister and registerInitializer before reading, so callers need no earlier setup;
     * the result groups bindings under their interface class.
     */
    public static Map<Class, Collection<VersionedBinding>> getConfig() {
        doRegister();
        registerInitializer();
        return sConfig.config.asMap();
    }

    /**
     * Shortcut that delegates with overrides false.
     */
    public static <T extends PluginApi> void register(Class<T> cls, ValueHolder<? extends T> valueHolder, int priority) {
        register(cls, valueHolder, priority, false);
    }

    public static void registerInitializer() {
    }

    public static void setInitializer(@NonNull Class cls, @NonNull ValueListener valueListener) {
        sConfig.setInitializer(cls, valueListener);
    }

    public static <T extends PluginApi> void register(Class<T> cls, ValueHolder<? extends T> valueHolder, int priority, boolean overrides) {
        // The last argument is Integer.MAX_VALUE when overrides is true and 0 otherwise, while
        // priority is passed through as given.
        sConfig.config.put(cls, new VersionedBinding(cls, valueHolder, priority, overrides ? Integer.MAX_VALUE : 0));
    }
}
