package report;

import com.kwai.oversea.utility.util.ErrorReporter;

/**
 * The error side of a reporting task: a failure is reported and not rethrown.
 */
public class ReportErrorTask {
    public void handleError(Throwable throwable) {
        ErrorReporter.report(throwable);
    }
}
