/*
 * Returns the key set of everything the given preferences file holds; an empty file gives an empty
 * set.
 */
package app.thread;

import android.content.SharedPreferences;

import java.util.Set;

import app.callback.NullableProvider;

/**
 * The keys stored in a preferences file.
 */
public class DefaultValueInvoker implements NullableProvider<SharedPreferences, Set<String>> {
    public static final DefaultValueInvoker INSTANCE = new DefaultValueInvoker();

    @Override
    public Set<String> invoke(SharedPreferences preferences) {
        return preferences.getAll().keySet();
    }
}
