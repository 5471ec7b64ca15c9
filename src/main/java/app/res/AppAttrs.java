/*
 * Holds two constant arrays of resource attribute ids, one with a single id and one with nine ids
 * in ascending order.
 */
package app.res;

/**
 * Styleable attribute id arrays.
 */
public final class AppAttrs {
    public static final int[] primaryAttrs = new int[]{
            2130968717
    };
    public static final int[] extraAttrs = new int[]{
            2130969447, 2130969448, 2130969449, 2130969455, 2130969693,
            2130969694, 2130969695, 2130969738, 2130969808
    };
}
