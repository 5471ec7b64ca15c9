package app.evmero.config;

/**
 * Further analytics options handed to the config; the config neither stores nor reads them.
 */
public class ExtraOptions {
}
