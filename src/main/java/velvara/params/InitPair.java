/*
 * Pairs a VelvaraParams with an InitParams in two final fields, kept exactly as passed.
 */
package velvara.params;

import initparams.InitParams;

public final class InitPair {

    public final VelvaraParams config;
    public final InitParams params;

    public InitPair(VelvaraParams velvaraParams, InitParams initParams) {
        this.config = velvaraParams;
        this.params = initParams;
    }
}
