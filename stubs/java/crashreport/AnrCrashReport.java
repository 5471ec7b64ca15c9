// Stand-in for the crash-monitor SDK's ANR message (the maker's crash monitor): the report plus
// the ANR reason, the main thread's stack when it was held.
package crashreport;

public class AnrCrashReport extends CrashReport {
    public String mReason;
}
