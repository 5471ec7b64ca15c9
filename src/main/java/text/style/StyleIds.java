/*
 * Holds a one-element array of attribute ids.
 */
package text.style;

public final class StyleIds {
    public static final int[] textAttrs = {2130969005};
}
