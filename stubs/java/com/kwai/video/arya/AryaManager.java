// Stand-in for the Arya live media SDK's AryaManager (com.kwai.video.arya.AryaManager): creates and
// destroys engines and holds the log parameters. The native engine does not run on the JVM.
package com.kwai.video.arya;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AryaManager {
    private static final AryaManager INSTANCE = new AryaManager();
    private static Object logParam;

    public final List<Arya> engines = new ArrayList<>();

    public static AryaManager getInstance() {
        return INSTANCE;
    }

    public static void setLogParam(Object param) {
        logParam = param;
    }

    public static Object getLogParam() {
        return logParam;
    }

    public synchronized Arya createArya(Context context) {
        Arya arya = new Arya();
        engines.add(arya);
        return arya;
    }

    public synchronized void destroyArya(Arya arya) {
        engines.remove(arya);
    }
}
