/*
 * Concatenates the prefix, the file's string form and the suffix, with no separators.
 */
package app.util6;

import java.io.File;

public final class PathUtil { public static String joinPath(String p, File f, String s) { return p + f + s; } }
