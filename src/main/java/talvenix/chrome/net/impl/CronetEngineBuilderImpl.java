package talvenix.chrome.net.impl;

import android.content.Context;

/**
 * Settings of the Cronet engine. The native network stack cannot load on the JVM, so the engine
 * classes here only keep their state.
 */
public class CronetEngineBuilderImpl {
    public final Context context;
    public String userAgent;
    public String storagePath;
    public boolean http2Enabled = true;
    public boolean quicEnabled;

    public CronetEngineBuilderImpl(Context context) {
        this.context = context;
    }
}
