// Stand-in for the maker's Aegon network stack (native Cronet fork), which cannot load on the JVM.
package com.kuaishou.aegon.diagnostic;

public final class DiagnosticResult {
    public final String[] hosts;
    public final int[] codes;

    public DiagnosticResult(String[] hosts, int[] codes) {
        this.hosts = hosts;
        this.codes = codes;
    }
}
