/*
 * A shared Fresco Supplier, reached through INSTANCE, whose get returns Boolean.FALSE on every
 * call.
 */
package init;

import com.kwai.oversea.launch.initmodule.ImageManagerInitModule;

import com.facebook.common.internal.Supplier;

public final class FalseSupplier implements Supplier<Boolean> {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    @Override
    public final Boolean get() {
        int flag = ImageManagerInitModule.DEFAULT_FLAG;
        return Boolean.FALSE;
    }
}
