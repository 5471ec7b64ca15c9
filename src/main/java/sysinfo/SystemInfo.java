package sysinfo;

/**
 * Facts about the device the app runs on, bound in the singleton registry.
 */
public interface SystemInfo {
}
