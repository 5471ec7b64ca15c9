/*
 * Loads a native library by name and reports the outcome as a boolean.
 */
package app.loader;

public interface LibraryLoader {
    boolean loadLibrary(String libName, int flag);
}
