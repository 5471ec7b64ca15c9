// Stand-in for the maker's Aegon network stack (native Cronet fork), which cannot load on the JVM.
package com.kuaishou.aegon.diagnostic;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Runs network diagnosis for hosts; the stand-in has no native prober and reports code -1 each. */
public final class DiagnosticManager {
    public interface Listener {
        void onDiagnosisResult(DiagnosticResult result);
    }

    public static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private DiagnosticManager() {
    }

    public static void runDiagnosis(String[] hosts) {
        int[] codes = new int[hosts == null ? 0 : hosts.length];
        java.util.Arrays.fill(codes, -1);
        dispatchResult(new DiagnosticResult(hosts, codes));
    }

    public static void dispatchResult(DiagnosticResult result) {
        for (Listener listener : listeners) {
            listener.onDiagnosisResult(result);
        }
    }

    public static void dispatchStrings(String[] hosts) {
        runDiagnosis(hosts);
    }

    public static void dispatchInts(int[] codes) {
        dispatchResult(new DiagnosticResult(new String[0], codes));
    }
}
