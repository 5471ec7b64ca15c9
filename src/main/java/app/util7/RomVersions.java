/*
 * Holds a fixed table of six version strings and a volatile Boolean cache that stays null until a
 * result is stored.
 */
package app.util7;

public class RomVersions {

    public static final String[] romVersions = new String[]{"V1932A", "V1932T", "V1938A", "V1938T", "V1949A", "V1949T"};
    public static volatile Boolean cachedResult = null;

}
