/*
 * Gives each thread one reusable StringBuilder, created at 512 chars and emptied on each acquire.
 * A caller must finish with the builder before calling acquire again on the same thread.
 */
package app.logger;

public class LogBuilderPool {
    public static ThreadLocal<StringBuilder> INSTANCES = new ThreadLocal<StringBuilder>() {
        @Override
        public StringBuilder initialValue() {
            return new StringBuilder(512);
        }
    };

    public static StringBuilder acquire() {
        StringBuilder builder = INSTANCES.get();
        builder.setLength(0);
        return builder;
    }
}
