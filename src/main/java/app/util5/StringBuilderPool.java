/*
 * Gives each thread one reusable StringBuilder of initial capacity 512; obtain empties and returns
 * that same instance, so finish with it before obtaining again.
 */
package app.util5;

public class StringBuilderPool {
    public static ThreadLocal<StringBuilder> builders = new ThreadLocal<StringBuilder>() {
        @Override
        public StringBuilder initialValue() {
            return new StringBuilder(512);
        }
    };

    public StringBuilderPool() {
    }

    public static StringBuilder obtain() {
        StringBuilder sb = builders.get();
        sb.setLength(0);
        return sb;
    }
}
