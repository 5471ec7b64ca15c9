package init;

import com.kwai.oversea.launch.initmodule.ImageManagerInitModule;

import config.KanasHolder;

public final class FalseSupplier implements KanasHolder {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    /**
     * Always returns the shared Boolean.FALSE constant, never a new object.
     */
    @Override
    public final Object get() {
        int flag = ImageManagerInitModule.DEFAULT_FLAG;
        return Boolean.FALSE;
    }
}
