package pluginapi;

/**
 * Base of the app's plugin interfaces, which PluginConfig binds to their implementations.
 */
public interface PluginApi {
}
