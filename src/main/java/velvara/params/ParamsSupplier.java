/*
 * Each get reads owner.baseParams afresh and returns its obtain() result, so reassigning that
 * field changes what later calls supply.
 */
package velvara.params;

import app.evmero.config.ValueProvider;

public final class ParamsSupplier implements ValueProvider {

    public ParamsSupplier(VelvaraParams velvaraParams) {
        owner = velvaraParams;
    }

    public final VelvaraParams owner;

    @Override
    public final Object get() {
        return owner.baseParams.obtain();
    }
}
