// Stand-in for the crash-monitor SDK's memory summary of a report (the maker's crash monitor).
package crashreport;

public class MemoryInfo {
    public long mJavaHeapUsed;
    public long mJavaHeapMax;
}
