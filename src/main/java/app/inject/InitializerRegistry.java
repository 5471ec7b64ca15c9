/*
 * Attaches one ValueListener to every provider bound to a type in config, which must already hold
 * that type's bindings. ServiceLocator.get calls that listener when it first creates the
 * provider's value, unless the value is itself a ValueListener.
 */
package app.inject;

import com.google.common.base.Preconditions;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;

import androidx.annotation.NonNull;
import value.ValueHolder;
import value.ValueListener;

import java.util.Objects;

public class InitializerRegistry {

    public final ListMultimap<Class, VersionedBinding> config = ArrayListMultimap.create();

    @SuppressWarnings("unchecked")
    public void setInitializer(@NonNull Class type, @NonNull ValueListener listener) {
        Preconditions.checkState(config.containsKey(type), "nothing to initialize " + type);
        for (VersionedBinding binding : config.get(type)) {
            ValueHolder provider = binding.provider;
            Objects.requireNonNull(provider);
            // A null listener only null-checks the providers and attaches nothing.
            if (listener == null) {
                continue;
            }
            // A provider accepts a listener once; calling again for a type whose provider already
            // has one throws IllegalStateException.
            if (provider.listener != null) {
                throw new IllegalStateException("\u4e0d\u80fd\u91cd\u590d\u8bbe\u7f6e initializer, " + listener);
            }
            provider.listener = listener;
        }
    }
}
