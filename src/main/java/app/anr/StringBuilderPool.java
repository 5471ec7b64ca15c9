/*
 * Hands out reusable per-thread StringBuilders, either from one static pool or from a per-instance
 * pool sized by initialCapacity, and clears each builder before returning it.
 */
package app.anr;

public class StringBuilderPool {
    public static ThreadLocal<StringBuilder> sharedBuilders = new ThreadLocal<StringBuilder>() {
        protected StringBuilder initialValue() {
            return new StringBuilder(512);
        }
    };
    /**
     * Read once per thread, when that thread's builder is first created; later changes don't
     * resize existing builders.
     */
    public int initialCapacity = 512;
    public ThreadLocal<StringBuilder> threadBuilders = new ThreadLocal<StringBuilder>() {
        protected StringBuilder initialValue() {
            return new StringBuilder(StringBuilderPool.this.initialCapacity);
        }
    };

    public static StringBuilder obtainShared() {
        StringBuilder builder = sharedBuilders.get();
        // Each call on a thread returns the same builder, so a caller must finish with it before
        // obtaining again.
        builder.setLength(0);
        return builder;
    }

    public StringBuilder obtain() {
        StringBuilder builder = threadBuilders.get();
        builder.setLength(0);
        return builder;
    }

}
