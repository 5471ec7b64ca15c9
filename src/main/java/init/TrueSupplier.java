/*
 * A shared ValueProvider whose get returns Boolean.TRUE on every call.
 */
package init;

import com.kwai.oversea.launch.initmodule.EvmeroInitModule;

import app.evmero.config.ValueProvider;

public final class TrueSupplier implements ValueProvider
{
  public static final TrueSupplier INSTANCE = new TrueSupplier();

  @Override
public final Object get() {
    int i = EvmeroInitModule.DEFAULT_MODE;
    return Boolean.TRUE;
}
}
