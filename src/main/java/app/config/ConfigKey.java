/*
 * An empty interface; Config refers to one through its delegate field.
 */
package app.config;

public interface ConfigKey {
}
