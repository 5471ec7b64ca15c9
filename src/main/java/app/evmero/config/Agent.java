package app.evmero.config;

/**
 * The host app's hooks into the analytics SDK. Every hook has a default, so an empty
 * implementation takes the SDK's own behaviour.
 */
public interface Agent {
}
