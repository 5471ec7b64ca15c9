// Stand-in for the crash-monitor SDK's Java crash message (the maker's crash monitor).
package crashreport;

public class JavaCrashReport extends CrashReport {
}
