/*
 * Binds values to an object by building a BindingRegistry bundle and injecting it through each
 * Subscriber registered for the object's class chain. The constructor walks from the target's
 * runtime class up through its superclasses until stopClass. It takes each class's subscriber from
 * the shared SubscriberRegistry, or DEFAULT_SUBSCRIBER, and wraps them in a CompositeSubscriber.
 * bind builds a bundle from its arguments together with pendingBundle. dispatch then checks that
 * every required name and type is present before injecting. reset passes the target to each
 * subscriber's reset.
 */
package app.eventbus;

import com.google.common.base.Joiner;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;

import androidx.annotation.NonNull;

import inject.Binder;
import inject.Subscriber;
import inject.SubscriberRegistry;

import inject.BindingRegistry;
import inject.Injectors;

import java.util.Set;

/**
 * 注册 dispatch
 *
 * 结构：
 * class
 *   \-- Binder1, Binder2, ...
 *     \-- Consume1, Consume2, ...
 * @see SubscriberRegistry
 * */
public final class EventBinder implements Binder {

    public final BindingRegistry pendingBundle = new BindingRegistry();

    public final Subscriber subscribers;
    public final Object target;

    public EventBinder(@NonNull Object target, Class<?> stopClass) {
        this.target = target;
        {
            final ImmutableList.Builder<Subscriber> builder = ImmutableList.builder();
            Class<?> clazz = target.getClass();
            // The walk stops at stopClass, which itself gets no subscriber, and subclasses come
            // before their superclasses in the list.
            while (clazz != stopClass) {
                final SubscriberRegistry registry = SubscriberRegistry.Holder.INSTANCE.getInstance();
                final Subscriber subscriber;
                // Reads of subscriberMap hold that map's own lock.
                synchronized (registry.subscriberMap) {
                    subscriber = (Subscriber) Optional.fromNullable(registry.subscriberMap.get(clazz)).or(SubscriberRegistry.DEFAULT_SUBSCRIBER);
                }
                builder.add(subscriber);
                clazz = clazz.getSuperclass();
            }
            subscribers = new CompositeSubscriber(builder.build());
        }
    }

    @Override
    public void bind(Object... args) {
        dispatch(buildBundle(args));
    }

    /**
     * 构建一个完整的映射
     * */
    public final BindingRegistry buildBundle(Object... args) {
        final BindingRegistry bundle;
        // A lone BindingRegistry argument is used as-is, with no new registry, only while
        // pendingBundle is empty. Otherwise a new registry merges pendingBundle first and the
        // argument second.
        if (args != null && args.length == 1 && args[0] instanceof BindingRegistry && (pendingBundle.namedBindings.isEmpty() && pendingBundle.classBindings.isEmpty())) {
            bundle = (BindingRegistry) args[0];
        } else if (args != null && args.length == 1 && args[0] instanceof BindingRegistry) {
            bundle = new BindingRegistry();
            bundle.merge(pendingBundle);
            bundle.merge((BindingRegistry) args[0]);
        } else {
            bundle = new BindingRegistry();
            bundle.merge(pendingBundle);
            if (args != null) {
                for (final Object arg : args) {
                    // Each other argument is added by the binder found for its runtime class, or a
                    // default one, so arguments must be non-null here.
                    Injectors.get().findBinderOrDefault(arg.getClass()).bind(bundle, arg);
                }
            }
        }
        return bundle;
    }

    public void dispatch(BindingRegistry bundle) {
        // Both checks run before anything is thrown, so a bundle missing names and types at once
        // yields one exception carrying both as suppressed. Nothing is injected unless both checks
        // pass.
        final IllegalArgumentException namedEx = checkMissingKeys(subscribers.requiredKeys(), bundle.namedBindings.keySet());
        final IllegalArgumentException typeEx = checkMissingKeys(subscribers.requiredTypes(), bundle.classBindings.keySet());
        if (namedEx != null && typeEx != null) {
            final IllegalArgumentException ex = new IllegalArgumentException("key 和 type 注入均有异常");
            ex.addSuppressed(namedEx);
            ex.addSuppressed(typeEx);
            throw ex;
        }
        if (namedEx != null) {
            throw namedEx;
        }
        if (typeEx != null) {
            throw typeEx;
        }
        subscribers.inject(target, bundle);
    }

    /**
     * find missing keys
     * */
    public final <T> IllegalArgumentException checkMissingKeys(Set<T> subscriberRequired, Set<T> bundleProvide) {
        // For required {a, b} and provided {a}, the difference holds only b, and the message names
        // just b.
        Sets.SetView<T> missing = Sets.difference(subscriberRequired, bundleProvide);
        if (!missing.isEmpty()) {
            return new IllegalArgumentException("未提供 " + target.getClass() + " 所需要的：" + Joiner.on(",").skipNulls().join(missing));
        }
        return null;
    }

    @Override
    public void reset() {
        subscribers.reset(target);
    }

}
