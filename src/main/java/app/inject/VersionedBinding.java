/*
 * Holds a provider with the lowest SDK level it applies to and a priority, which ServiceLocator
 * uses to pick one binding per type.
 */
package app.inject;

import value.ValueHolder;

public class VersionedBinding {

    public final ValueHolder<?> provider;

    public final int minSdk;

    public final int priority;

    public VersionedBinding(Class<?> type, ValueHolder<?> provider, int minSdk, int priority) {
        this.provider = provider;
        this.minSdk = minSdk;
        this.priority = priority;
    }
}
