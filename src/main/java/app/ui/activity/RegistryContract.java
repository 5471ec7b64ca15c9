/*
 * Empty marker type for the registry. Callers cast it to ActivityListenerRegistry to reach the
 * listener map.
 */
package app.ui.activity;

public interface RegistryContract {
}
