/*
 * Supplies a string chosen by an integer mode, switching on the mode at each get() call.
 * FIRST_MODE and SECOND_MODE are shared instances for modes 0 and 1.
 */
package app.evmero.config;

import com.kwai.oversea.launch.initmodule.EvmeroInitModule;

public final class ModeStringSupplier implements ValueProvider {
    public final int mode;

    public static final ModeStringSupplier FIRST_MODE = new ModeStringSupplier(0);
    public static final ModeStringSupplier SECOND_MODE = new ModeStringSupplier(1);

    public ModeStringSupplier(int mode) {
        this.mode = mode;
    }

    @Override
    public Object get() {
        // Mode 0 and every other mode take separate branches but yield the same value.
        switch (this.mode) {
            case 0:
                return "";
            case 1:
            default:
                // The value is read but not used; the result is always empty
                int DEFAULT_MODE = EvmeroInitModule.DEFAULT_MODE;
                return "";
        }
    }
}
