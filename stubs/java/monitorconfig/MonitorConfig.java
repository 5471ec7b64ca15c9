// Stand-in for the ART runtime-hook (JVM-TI) monitor SDK's settings object, handed to ArttiMonitor
// and on to JvmtiHelper.
package monitorconfig;

public class MonitorConfig {
}
