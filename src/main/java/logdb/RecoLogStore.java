package logdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import store.EventStoreImpl;

/**
 * Reco logs that failed to send, kept for the resend pass.
 */
public class RecoLogStore extends EventStoreImpl {
    public RecoLogStore(Context context, SQLiteDatabase db) {
        super(db, LogDbHelper.RECO_LOG_TABLE);
    }
}
