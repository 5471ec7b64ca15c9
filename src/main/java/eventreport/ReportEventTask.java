/*
 * Runnable that hands a stored ClientLog.ReportEvent and its mode to EventReporter.report when
 * run; each value of kind, 0, 1 or any other, leads to that same call.
 */
package eventreport;

import com.kuaishou.protobuf.log.nano.ClientLog;

public final class  ReportEventTask  implements Runnable  {

	public final int kind;
	public final EventReporter reporter;
	public final ClientLog.ReportEvent event;
	public final int mode;

	public ReportEventTask(EventReporter reporter, ClientLog.ReportEvent event, int mode, int kind) {
		this.kind = kind;
		this.reporter = reporter;
		this.event = event;
		this.mode = mode;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				this.reporter.report(this.event, this.mode);
				return;
			case 1:
				this.reporter.report(this.event, this.mode);
				return;
			default:
				this.reporter.report(this.event, this.mode);
		}
	}
}
