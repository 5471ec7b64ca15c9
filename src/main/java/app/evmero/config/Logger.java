/*
 * Empty marker interface with no methods; NoopLogger implements it.
 */
package app.evmero.config;

public interface Logger {

}
