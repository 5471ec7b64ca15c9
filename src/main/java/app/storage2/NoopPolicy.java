/*
 * isEnabled ignores its ConfigSource argument and always returns false.
 */
package app.storage2;

public final class NoopPolicy {
    public static boolean isEnabled(ConfigSource configSource){
        return false;
    }
}
