/*
 * Implements ConfigKey and takes the app in a constructor that does nothing.
 */
package app;

import app.config.ConfigKey;

import com.kwai.oversea.livepartner.KSApp;

public class AppInitializer implements ConfigKey {

    public AppInitializer(KSApp app) {
    }

}
