/*
 * Holds a single public int constant set to zero, with no other members.
 */
package app.evmero.task;

public final class DefaultValues {

    public static final int DEFAULT_VALUE = 0;
}
