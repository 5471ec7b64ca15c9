package logdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import store.EventStoreImpl;

/**
 * The client log database: one table for log events, one for reco logs waiting to be resent.
 */
public class LogDbHelper extends SQLiteOpenHelper {
    public static final String LOG_TABLE = "log_record";
    public static final String RECO_LOG_TABLE = "reco_log_record";

    public LogDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        EventStoreImpl.createTable(db, LOG_TABLE);
        EventStoreImpl.createTable(db, RECO_LOG_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
