/*
 * Opens the private preferences file "performance_" + name. For example, name "block" opens
 * "performance_block". mApplication is read from the builder on each call, so it must be set
 * first.
 */
package app.thread;

import android.content.Context;
import android.content.SharedPreferences;

import app.callback.NullableProvider;

/**
 * Gives each monitor its own preferences file, "performance_<name>".
 */
public class DefaultSharedPreferencesInvoker implements NullableProvider<String, SharedPreferences> {
    private final PerformanceConfig.Builder builder;

    public DefaultSharedPreferencesInvoker(PerformanceConfig.Builder builder) {
        this.builder = builder;
    }

    @Override
    public SharedPreferences invoke(String name) {
        return builder.mApplication.getSharedPreferences("performance_" + name, Context.MODE_PRIVATE);
    }
}
