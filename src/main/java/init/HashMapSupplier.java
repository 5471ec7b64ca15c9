/*
 * A shared ValueProvider whose get returns a new, empty HashMap on each call, so no two callers
 * ever share the map.
 */
package init;

import com.kwai.oversea.launch.initmodule.EvmeroInitModule;

import app.evmero.config.ValueProvider;

import java.util.HashMap;

public final class HashMapSupplier implements ValueProvider
{
  public static final HashMapSupplier INSTANCE = new HashMapSupplier();

  @Override
public final Object get() {
    int i = EvmeroInitModule.DEFAULT_MODE;
    return new HashMap();
}
}
