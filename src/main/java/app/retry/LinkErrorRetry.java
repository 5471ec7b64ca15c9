package app.retry;

/**
 * A third UnsatisfiedLinkError reaches the caller. Any other throwable is never retried.
 */
public class LinkErrorRetry {
    public interface Provider<T> {
        T get();
    }

    // Tries up to three times while the native library is not yet linked
    public static <T> T retry(Provider<T> provider) {
        try {
            return provider.get();
        } catch (UnsatisfiedLinkError e1) {
            try {
                return provider.get();
            } catch (UnsatisfiedLinkError e2) {
                return provider.get();
            }
        }
    }
}
