package eventreport;

import android.content.Context;

import app.evmero.task.EvmeroManager;
import app.executor.TaskExecutor;

import com.kuaishou.protobuf.log.nano.ClientLog;

import log.storage.EvmeroLogStorage;
import storage.FileInfoStorage;

/**
 * The reporting side of the analytics log: its databases, the current log control config and the
 * thread config changes and flushes run on.
 */
public class EventReporter {
    public static final EventReporter INSTANCE = new EventReporter();

    public Context context;
    public EvmeroLogStorage storage;
    public FileInfoStorage logDatabase;
    public String logControlConfig;
    public String currentValue;
    private final TaskExecutor executor = new TaskExecutor("evmero-reporter");

    public TaskExecutor getExecutor() {
        return executor;
    }

    public void report(ClientLog.ReportEvent event, int channel) {
        EvmeroManager.Holder.INSTANCE.addReportEvent(event, channel);
    }

    /** A key/value stat event. */
    public static void report(String key, String value) {
        EvmeroManager.Holder.INSTANCE.addStatEvent(key, value);
    }
}
