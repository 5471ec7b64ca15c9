// Stand-in for the maker's preference-store SDK (prefstore): what the store asks the host app.
package prefstore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.File;

public interface AppEnvironment {
    /** The host app's preference environment. */
    interface PreferenceEnvironment {
        Context getContext();

        SharedPreferences sharedPreferences();

        File prefsDir();

        Gson gson();

        String prefName();

        String buildType();

        String encrypt(String plain);

        void loadLibrary(String libName);
    }
}
