/*
 * Holds three fixed integer arrays as public constants, with no logic of its own.
 */
package app.theme;

public final class ResourceIds {
    /**
     * final fixes only the array reference; any caller can still reassign its elements.
     */
    public static final int[] styleableIds = {
            2130969660,
            2130969661,
            2130969662,
            2130969663,
            2130969664,
            2130969665,
            2130969666,
            2130969667,
            2130969668,
            2130969669,
            2130969670,
            2130969671,
            2130969672,
            2130969673,
            2130969674,
            2130969675,
            2130969676,
            2130969677,
            2130969678,
            2130969679,
            2130969680,
            2130969681
    };

    public static final int[] themeIds = {
            16843039,
            16843040,
            2130968955
    };

    public static final int[] layoutIds = {
            2130969395,
            2130969396
    };
}
