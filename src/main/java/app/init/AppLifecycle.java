package app.init;

import android.app.Application;
import android.content.Context;

/**
 * The application's module host: the Application hands it its attach and create phases.
 */
public interface AppLifecycle {

    void onAttach(Context base);

    void onCreate(Application application);
}
