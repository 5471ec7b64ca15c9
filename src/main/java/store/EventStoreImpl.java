/*
 * Events go in as serialized bytes and come back out in batches. queryEvents hands out the oldest
 * idle rows and flags them as in flight. The sender then deletes them (onEventsSent), clears the
 * flag for one (onEventFailed) or clears it for all (onInvalidEvent). The row id travels in each
 * event's clientIncrementId, which is how those callbacks find their rows. Methods that call each
 * other while holding lock rely on Java monitors being reentrant.
 */
package store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.gifshow.log.db.greendao.LogRecord;

import java.util.ArrayList;
import java.util.List;

import policy.LogPolicy;

/**
 * Log records in one table of the log database: content bytes, failure count, first failure time
 * and whether a send is in flight. Every call runs under lock; without an open database nothing
 * is stored.
 */
public class EventStoreImpl implements EventStore {
    /**
     * Monitor for all table access. Nested calls such as incrementFailedCount into findRecord take
     * it again, which works because Java monitors are reentrant.
     */
    public final Object lock = new Object();
    /**
     * Only DROP changes behaviour in the shown code: inserts are refused with -1.
     */
    public LogPolicy.SavePolicy savePolicy = LogPolicy.SavePolicy.DEFAULT;
    /**
     * May be null or closed; isReady is checked before each query, so such a store behaves as
     * empty.
     */
    public final SQLiteDatabase db;
    public final String table;

    public EventStoreImpl(SQLiteDatabase db, String table) {
        this.db = db;
        this.table = table;
    }

    /** The table a store keeps its records in. */
    public static void createTable(SQLiteDatabase db, String table) {
        // IF NOT EXISTS makes repeated calls harmless. New rows get reporting 0 from the column
        // default, since insertRecord never sets that column.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " content BLOB, failed_count INTEGER, first_fail_timestamp INTEGER,"
                + " reporting INTEGER DEFAULT 0)");
    }

    public boolean isReady() {
        return db != null && db.isOpen();
    }

    @Override
    public long insert(ClientLog.ReportEvent event) {
        LogRecord record = new LogRecord();
        record.setLogContent(MessageNano.toByteArray(event));
        return insertRecord(record);
    }

    public long insertRecord(LogRecord record) {
        synchronized (lock) {
            // -1 is also what SQLiteDatabase.insert returns on failure, so callers see one failure
            // code either way.
            if (!isReady() || savePolicy == LogPolicy.SavePolicy.DROP) {
                return -1;
            }
            ContentValues values = new ContentValues();
            values.put("content", record.getLogContent());
            values.put("failed_count", record.getFailedCount());
            values.put("first_fail_timestamp", record.getFirstFailTimestamp());
            long id = db.insert(table, null, values);
            // The record learns its row id; for example, the first row of a fresh AUTOINCREMENT
            // table gets 1.
            record.setId(id);
            return id;
        }
    }

    public void markReporting(long id) {
        setReporting(id, 1);
    }

    /** Up to num events not being sent, oldest first, each marked as being sent. */
    public ClientLog.ReportEvent[] queryEvents(int num) {
        List<ClientLog.ReportEvent> events = new ArrayList<>();
        synchronized (lock) {
            if (!isReady()) {
                return new ClientLog.ReportEvent[0];
            }
            // Only idle rows (reporting = 0), oldest first. num becomes the SQL LIMIT, so num 50
            // gives at most 50 rows and 0 gives none.
            try (Cursor cursor = db.query(table, new String[]{"_id", "content"}, "reporting = 0", null,
                    null, null, "_id ASC", String.valueOf(num))) {
                while (cursor.moveToNext()) {
                    try {
                        ClientLog.ReportEvent event = MessageNano.mergeFrom(new ClientLog.ReportEvent(), cursor.getBlob(1));
                        // The row id rides along in clientIncrementId so onEventsSent and
                        // onEventFailed can find the row again.
                        event.clientIncrementId = cursor.getLong(0);
                        events.add(event);
                    } catch (Exception e) {
                        // An unreadable row is skipped.
                    }
                }
            }
            // Flagging happens while the lock is still held, so a concurrent queryEvents cannot
            // hand out the same rows twice.
            for (ClientLog.ReportEvent event : events) {
                markReporting(event.clientIncrementId);
            }
        }
        return events.toArray(new ClientLog.ReportEvent[0]);
    }

    /** Sent events leave the store. */
    public void onEventsSent(ClientLog.ReportEvent[] events) {
        // Each removal takes the lock on its own, so other calls may run between removals; null
        // entries are skipped.
        for (ClientLog.ReportEvent event : events) {
            if (event != null) {
                removeRecord(event.clientIncrementId);
            }
        }
    }

    /** A failed event waits for the next upload. */
    public void onEventFailed(ClientLog.ReportEvent event) {
        // Clears the flag so the next queryEvents picks the row up again; failed_count is not
        // changed here.
        setReporting(event.clientIncrementId, 0);
    }

    /** A batch broke off: every event in flight waits for the next upload. */
    public void onInvalidEvent() {
        synchronized (lock) {
            if (isReady()) {
                ContentValues values = new ContentValues();
                values.put("reporting", 0);
                // A null where clause updates every row, not only those in flight.
                db.update(table, values, null, null);
            }
        }
    }

    public LogRecord findRecord(long id) {
        synchronized (lock) {
            if (!isReady()) {
                return null;
            }
            // query does not check isReady itself, so this guard has to come first.
            List<LogRecord> records = query("_id = ?", new String[]{String.valueOf(id)}, null, null);
            return records.isEmpty() ? null : records.get(0);
        }
    }

    /** The newest records first. */
    public List<LogRecord> newestRecords(int limit) {
        synchronized (lock) {
            // Descending _id with a limit: with ids 1 to 25 and limit 10, this returns ids 25 down
            // to 16.
            return isReady() ? query(null, null, "_id DESC", String.valueOf(limit)) : new ArrayList<>();
        }
    }

    public void updateRecord(LogRecord record) {
        synchronized (lock) {
            if (isReady()) {
                ContentValues values = new ContentValues();
                values.put("failed_count", record.getFailedCount());
                values.put("first_fail_timestamp", record.getFirstFailTimestamp());
                // Only the failure columns are written; content and the reporting flag stay as
                // stored.
                db.update(table, values, "_id = ?", new String[]{String.valueOf(record.getId())});
            }
        }
    }

    public void incrementFailedCount(long id) {
        synchronized (lock) {
            LogRecord record = findRecord(id);
            if (record != null) {
                // A null count is taken as 0, so null becomes 1 and 2 becomes 3;
                // first_fail_timestamp is left alone.
                record.setFailedCount((record.getFailedCount() == null ? 0 : record.getFailedCount()) + 1);
                updateRecord(record);
            }
        }
    }

    public void removeRecord(long id) {
        synchronized (lock) {
            if (isReady()) {
                db.delete(table, "_id = ?", new String[]{String.valueOf(id)});
            }
        }
    }

    private void setReporting(long id, int reporting) {
        synchronized (lock) {
            if (isReady()) {
                ContentValues values = new ContentValues();
                values.put("reporting", reporting);
                db.update(table, values, "_id = ?", new String[]{String.valueOf(id)});
            }
        }
    }

    /**
     * Callers must hold lock and have checked isReady. NULL columns map to null fields, so an
     * unset count stays distinct from 0.
     */
    private List<LogRecord> query(String selection, String[] args, String orderBy, String limit) {
        List<LogRecord> records = new ArrayList<>();
        try (Cursor cursor = db.query(table, new String[]{"_id", "content", "failed_count", "first_fail_timestamp"},
                selection, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                LogRecord record = new LogRecord();
                record.setId(cursor.getLong(0));
                record.setLogContent(cursor.getBlob(1));
                record.setFailedCount(cursor.isNull(2) ? null : cursor.getInt(2));
                record.setFirstFailTimestamp(cursor.isNull(3) ? null : cursor.getLong(3));
                records.add(record);
            }
        }
        return records;
    }
}
