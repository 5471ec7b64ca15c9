/*
 * Combines native library loading with a set of host queries. Loading goes straight to
 * System.loadLibrary, lookup reads a named value from a host object through ReflectionUtils, and
 * the context and visibility come from app-wide helpers.
 */
package app.loader;

import android.content.Context;

import com.kwai.kibt.livepartner.game.R;

import app.core3.AppInfo;
import app.core2.ReflectionUtils;
import live.host.HostContext;
import app.util2.AppUtils;

public class LibraryLoaderImpl implements LibraryLoader, HostContext {
    public LibraryLoaderImpl(int kind) {}

    /**
     * A RuntimeException from the reflective read is printed and turned into null, so a null
     * result can mean either a null value or a failed read.
     */
    @Override public Object lookup(Object host, String library) {
        try {
            return ReflectionUtils.getFieldValue(host, library);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override public boolean isVisible() {
        return !AppUtils.isPreOnline();
    }

    /**
     * The flags argument is ignored, and a failed load surfaces as an UnsatisfiedLinkError from
     * System.loadLibrary rather than as a false return.
     */
    @Override public boolean loadLibrary(String libName, int flags) {
        System.loadLibrary(libName);
        return true;
    }

    @Override
    public Context getContext() {
        return AppInfo.getApplication();
    }

    @Override public boolean isEnabled() {
        return true;
    }

    @Override public int getState() {
        return R.raw.idchostipmap;
    }

    @Override public boolean isActive() {
        return true;
    }
}
