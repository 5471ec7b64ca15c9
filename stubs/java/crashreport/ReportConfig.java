// Stand-in for the crash-monitor SDK's report settings (the maker's crash monitor): the kind of
// report being saved (1 Java crash, 3 ANR, 4 native crash).
package crashreport;

public class ReportConfig {
    public final int reportType;

    public ReportConfig(int reportType) {
        this.reportType = reportType;
    }
}
