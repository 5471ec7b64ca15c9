package app.context;

import android.app.Application;

import app.album.AlbumDependencies;

/** The album SDK's application and dependencies, set once when the album is initialised. */
public final class AppContextHolder {
    public static volatile Application mApplication;
    public static volatile AlbumDependencies mConfiguration;

    private AppContextHolder() {
    }
}
