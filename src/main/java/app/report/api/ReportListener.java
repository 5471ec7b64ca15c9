package app.report.api;

/** Told the outcome of one batch upload. */
public interface ReportListener {
    void onReportSuccess();

    void onReportFailure(Throwable error);
}
