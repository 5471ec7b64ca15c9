package logdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import store.EventStoreImpl;

/**
 * Client log events waiting for upload.
 */
public class LogStore extends EventStoreImpl {
    public LogStore(Context context, SQLiteDatabase db) {
        super(db, LogDbHelper.LOG_TABLE);
    }
}
