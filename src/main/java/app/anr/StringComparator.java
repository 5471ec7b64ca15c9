/*
 * Orders Strings lexicographically through a raw Comparator; non-String arguments throw
 * ClassCastException.
 */
package app.anr;

import java.util.Comparator;

public final class StringComparator implements Comparator {

    public static final StringComparator INSTANCE = new StringComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        return ((String) o1).compareTo((String) o2);
    }

}
