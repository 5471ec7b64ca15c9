// Stand-in for the crash-monitor SDK's native crash message (the maker's crash monitor).
package crashreport;

public class NativeCrashReport extends CrashReport {
}
