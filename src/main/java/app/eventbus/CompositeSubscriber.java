/*
 * Fans each Subscriber call out to a fixed list of subscribers in list order, and unions their
 * requirements. reset and inject run every listener with the same arguments, and an exception from
 * one stops the loop for the rest. requiredTypes and requiredKeys build fresh HashSets, so
 * duplicates across listeners collapse into one entry.
 */
package app.eventbus;

import com.google.common.collect.ImmutableList;

import inject.Subscriber;

import java.util.HashSet;
import java.util.Set;

/**
 * @see inject.SubscriberRegistry
 *
 * 将多个注册器聚合起来
 * */
public class CompositeSubscriber implements Subscriber {

    public final ImmutableList<Subscriber> listeners;

    public CompositeSubscriber(ImmutableList<Subscriber> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void reset(Object target) {
        for (Subscriber listener : listeners) {
            listener.reset(target);
        }
    }

    @Override
    public void inject(Object target, Object bundle) {
        for (Subscriber listener : listeners) {
            listener.inject(target, bundle);
        }
    }

    @Override
    public Set<Class> requiredTypes() {
        final Set<Class> result = new HashSet<>();
        for (Subscriber listener : listeners) {
            result.addAll(listener.requiredTypes());
        }
        return result;
    }

    @Override
    public Set<String> requiredKeys() {
        final Set<String> result = new HashSet<>();
        for (Subscriber listener : listeners) {
            result.addAll(listener.requiredKeys());
        }
        return result;
    }
}
