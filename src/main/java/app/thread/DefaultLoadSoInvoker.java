/*
 * Loads the named native library with System.loadLibrary and returns Unit to fit the provider
 * interface.
 */
package app.thread;

import app.callback.NullableProvider;
import kotlin.Unit;

/**
 * Loads a native library by name.
 */
public class DefaultLoadSoInvoker implements NullableProvider<String, Unit> {
    public static final DefaultLoadSoInvoker INSTANCE = new DefaultLoadSoInvoker();

    @Override
    public Unit invoke(String name) {
        System.loadLibrary(name);
        return Unit.INSTANCE;
    }
}
