/*
 * Opens the log database and wires the log service's event store and reporter around it. run
 * stores a LogStore built from the handle on the shared LogOperate. It then builds a second store
 * on the same handle, an uploader bound to that service and a disabled uploader, and passes them
 * with the config to a LogSender that becomes the service's reporter. The reporter is assigned
 * last, so it is built from the event store just set.
 */
package app.log2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.logging2.DefaultStatLoggerConfig;
import app.logging2.DisabledLogUploader;
import app.logging2.LogUploader;

import com.velbeno.gifshow.log.LogSender;
import com.velbeno.gifshow.log.StatLoggerConfig;
import com.velbeno.gifshow.log.service.LogOperate;

import logdb.LogDbHelper;
import logdb.LogStore;
import logdb.RecoLogStore;

public class LogDbInitTask implements Runnable {

    public final Context context;
    public final LogOperate logService;
    public final StatLoggerConfig config;

    public LogDbInitTask(LogOperate service, Context ctx, StatLoggerConfig cfg) {
        this.logService = service;
        this.context = ctx;
        this.config = cfg;
    }

    @Override
    public void run() {
        // If opening the database throws, the failure is logged and both stores are still built
        // with the null handle, which they treat as not ready.
        SQLiteDatabase db = null;
        try {
            db = new LogDbHelper(context, "kwai_log_db", null).getWritableDatabase();
        } catch (Exception e) {
            Log.e("LogDbInitTask", "failed to open log database", e);
        }

        logService.eventStore = new LogStore(context, db);

        Context ctx = this.context;
        LogOperate ls = logService;
        RecoLogStore recoStore = new RecoLogStore(ctx, db);
        LogUploader uploader = new LogUploader(ls);
        // The cast requires config to be a DefaultStatLoggerConfig; with any other type run throws
        // ClassCastException after eventStore is set but before reporter is.
        DisabledLogUploader disabledUploader = new DisabledLogUploader((DefaultStatLoggerConfig) config);

        // Casting eventStore back to LogStore holds because it was assigned a LogStore a few lines
        // up.
        ls.reporter = new LogSender(ctx, (LogStore) ls.eventStore, recoStore, uploader, disabledUploader, config);
    }
}
