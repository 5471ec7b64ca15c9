package singleton;

import com.velbeno.utility.singleton.SingletonConfig;

import app.inject.ServiceLocator;

/**
 * Process-wide access to the bindings that SingletonConfig registers. The locator is built on the
 * first get; unbound types get stub proxies.
 */
public final class Singleton {

    private static volatile ServiceLocator<Object> sLocator;

    private Singleton() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        ServiceLocator<Object> locator = sLocator;
        if (locator == null) {
            synchronized (Singleton.class) {
                locator = sLocator;
                if (locator == null) {
                    locator = new ServiceLocator<>((java.util.Map) SingletonConfig.getConfig(), true);
                    sLocator = locator;
                }
            }
        }
        return locator.get(type);
    }
}
