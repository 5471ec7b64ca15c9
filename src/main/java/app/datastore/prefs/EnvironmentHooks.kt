package app.datastore.prefs

/**
 * Callbacks the preference environment gives the host app; none are needed yet.
 */
interface EnvironmentHooks
