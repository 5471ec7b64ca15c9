package i6;

import app.evmero.config.EvmeroConfig;
import app.evmero.config.ValueProvider;
import app.evmero.task.EvmeroManager;

/**
 * One of the analytics config's value suppliers, chosen by kind. Kind 1 supplies the share of
 * successful API calls to report, as the running config gives it.
 */
public final class ExecutorHolder implements ValueProvider<Float> {
    public final int kind;

    public ExecutorHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Float get() {
        EvmeroConfig config = EvmeroManager.Holder.INSTANCE.config;
        return kind == 1 && config != null ? config.getApiSuccessSampleRatio() : 0f;
    }
}
