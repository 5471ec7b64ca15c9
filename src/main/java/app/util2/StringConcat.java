/*
 * Returns a StringBuilder holding a followed by b, ready for more appends.
 */
package app.util2;

public final class StringConcat {
    public static StringBuilder concat(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
}
