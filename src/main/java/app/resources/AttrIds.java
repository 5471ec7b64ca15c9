/*
 * Holds one public static array of 45 integer ids in ascending order, each exactly one greater
 * than the one before it.
 */
package app.resources;

/**
 * Description: 这个类主要是 存 R.attr的id的数组
 */
public final class AttrIds {
    /**
     * Only the reference is final; any caller can still reassign the elements through this public
     * field, and readers see them in the order listed.
     */
    public static final int[] ATTRS = new int[]{
            2130969514,
            2130969515,
            2130969516,
            2130969517,
            2130969518,
            2130969519,
            2130969520,
            2130969521,
            2130969522,
            2130969523,
            2130969524,
            2130969525,
            2130969526,
            2130969527,
            2130969528,
            2130969529,
            2130969530,
            2130969531,
            2130969532,
            2130969533,
            2130969534,
            2130969535,
            2130969536,
            2130969537,
            2130969538,
            2130969539,
            2130969540,
            2130969541,
            2130969542,
            2130969543,
            2130969544,
            2130969545,
            2130969546,
            2130969547,
            2130969548,
            2130969549,
            2130969550,
            2130969551,
            2130969552,
            2130969553,
            2130969554,
            2130969555,
            2130969556,
            2130969557,
            2130969558
    };
}
