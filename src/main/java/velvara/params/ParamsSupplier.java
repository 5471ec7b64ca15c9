package velvara.params;

import app.util.supplier.ValueSupplier;

public final class ParamsSupplier implements ValueSupplier {

    public ParamsSupplier(VelvaraParams velvaraParams) {
        owner = velvaraParams;
    }

    public final VelvaraParams owner;

    /**
     * Reads owner.baseParams on every call, so it tracks later replacement.
     */
    @Override
    public final Object get() {
        return owner.baseParams.obtain();
    }
}
