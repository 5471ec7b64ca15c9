package com.kwai.video.arya;

/** Settings for starting the Arya media engine. */
public class AryaInitConfig {
    /** Loads the engine's native libraries; the app supplies its own loader. */
    public interface AryaSoLoader {
        void loadLibrary(String libraryName);
    }

    public AryaSoLoader soLoader;
}
