/*
 * Keeps a map from each class to the Subscriber that injects its fields. The map is filled through
 * register, which locks it while writing. A later registration for the same class replaces the
 * earlier one.
 */
package inject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The field injector registered for each class; classes without one use DEFAULT_SUBSCRIBER,
 * which needs and injects nothing.
 */
public class SubscriberRegistry {
    public static final Subscriber DEFAULT_SUBSCRIBER = new Subscriber() {
        @Override
        public void reset(Object target) {
        }

        @Override
        public void inject(Object target, Object bundle) {
        }

        @Override
        public Set<Class> requiredTypes() {
            return Collections.emptySet();
        }

        @Override
        public Set<String> requiredKeys() {
            return Collections.emptySet();
        }
    };

    public final Map<Class, Subscriber> subscriberMap = new HashMap<>();

    /**
     * A single-element enum gives one shared registry, created when the enum is first used.
     */
    public enum Holder {
        INSTANCE;

        private final SubscriberRegistry registry = new SubscriberRegistry();

        public SubscriberRegistry getInstance() {
            return registry;
        }
    }

    public void register(Class type, Subscriber subscriber) {
        synchronized (subscriberMap) {
            subscriberMap.put(type, subscriber);
        }
    }
}
