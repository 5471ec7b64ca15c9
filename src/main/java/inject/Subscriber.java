package inject;

import java.util.Set;

/**
 * Injects one class's fields from a binding bundle: the names and types it needs, how to inject
 * them and how to clear them again.
 */
public interface Subscriber {
    void reset(Object target);

    void inject(Object target, Object bundle);

    Set<Class> requiredTypes();

    Set<String> requiredKeys();
}
