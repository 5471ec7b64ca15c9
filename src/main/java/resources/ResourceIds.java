/*
 * Holds two constant integer arrays, twelve attribute identifiers and ten style identifiers. The
 * array references are final, but any code holding them can still change the elements.
 */
package resources;

public final class ResourceIds {

    public static final int[] attrIds = {
            2130969467,
            2130969468,
            2130969469,
            2130969470,
            2130969471,
            2130969472,
            2130969473,
            2130969474,
            2130969475,
            2130969492,
            2130969493,
            2130969684
    };

    public static final int[] styleIds = {
            2130968838,
            2130968839,
            2130968840,
            2130968841,
            2130968842,
            2130968843,
            2130968844,
            2130968845,
            2130968846,
            2130968847
    };
}
