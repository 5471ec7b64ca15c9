/*
 * Loads a named native library for its owning IdcSelector and records the outcome in that
 * selector's shared available flag, which the selector checks after passing this listener to
 * Godzilla.initialize.
 */
package app.idc;

import app.util5.NativeLibLoader;

import com.kuaishou.godzilla.Godzilla;

public final class GodzillaLibraryListener implements Godzilla.LibraryLoader {
    public final IdcSelector owner;
    public GodzillaLibraryListener(IdcSelector owner) {
        this.owner = owner;
    }

    @Override
    public final void loadLibrary(String name) {
        IdcSelector selector = owner;
        try {
            NativeLibLoader.loadLibrary(name);
            selector.available = true;
        } catch (Throwable e) {
            selector.available = false;
        }
    }
}
