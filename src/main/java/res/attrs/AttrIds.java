/*
 * Holds two fixed arrays of attribute ids: one with four ids and one with a single id.
 */
package res.attrs;

public final class AttrIds {
    public static final int[] colorAttrs = {2130968862, 2130969021, 2130969022, 2130969858};
    public static final int[] sizeAttrs = {2130969006};

}
