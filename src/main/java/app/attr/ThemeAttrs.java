/*
 * Holds seven fixed integer identifiers in one public static array for shared use.
 */
package app.attr;

public final class ThemeAttrs {

  public static final int[] attrIds = new int[]{2130968818, 2130968819, 2130969039, 2130969155, 2130969344, 2130969620, 2130969621};
}
