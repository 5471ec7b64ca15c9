package talvenix.chrome.net.impl;

/** Calls into the native network stack; suppliers compute the value handed across. */
public final class SafeNativeFunctionCaller {
    private SafeNativeFunctionCaller() {
    }

    public interface Supplier<T> {
        T get();
    }

    /** The supplied value, or null when the native side is not usable. */
    public static <T> T safeCall(Supplier<T> supplier) {
        try {
            return supplier.get();
        } catch (UnsatisfiedLinkError e) {
            return null;
        }
    }
}
