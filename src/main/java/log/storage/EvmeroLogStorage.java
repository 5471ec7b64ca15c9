/*
 * Stores client log records in a greenDAO-backed SQLite database and turns pending rows back into
 * ReportEvent protobufs for upload. The constructor opens the database once; if that fails, the
 * DAO stays null and every method returns an empty or null result through isReady. Loading reads
 * rows whose UploadStat is 0 or 3, parses each into a ReportEvent tagged with its row id and
 * deletes rows that fail to parse. A SQLiteBlobTooBigException while reading triggers removal of
 * rows whose content is longer than 1,000,000. Database access is synchronized on this instance.
 */
package log.storage;

import android.content.Context;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kwai.evmero.db.greendao.LogRecordDao;
import com.kwai.middleware.azeroth.Azeroth2;

import app.db.log.LogDaoMaster;
import app.db.log.LogDaoSession;
import app.db.log.LogRecord2;
import app.evmero.config.Logger;
import app.evmero.task.EvmeroManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.WhereCondition;

final public class EvmeroLogStorage implements LogStorage {

    /**
     * Null when the database could not be opened; the other methods check it through isReady
     * before any query.
     */
    final public LogRecordDao logRecordDao;

    final public Logger logFailureReporter = EvmeroManager.Holder.INSTANCE.config.getLogger();
    /**
     * SQL fragment of the form LENGTH(content column) > 1000000, formatted with Locale.US so the
     * number is written in ASCII digits.
     */
    public static final String OVERSIZE_CONDITION = String.format(Locale.US, "LENGTH(%s) > %d",
            LogRecordDao.Properties.Content.columnName, Long.valueOf(1000000L));

    public EvmeroLogStorage(Context context, String name) {
        SQLiteOpenHelper devOpenHelper = new LogDbHelper(context, name);
        SQLiteDatabase database = null;
        // Opening may create or upgrade the database through LogDbHelper; a failure is logged and
        // leaves database null.
        try {
            database = devOpenHelper.getWritableDatabase();
        } catch (Exception e) {
            Azeroth2 velvara = Azeroth2.INSTANCE;
            Azeroth2.logger.error("EvmeroLogStorage", "Evmero get db failed: " , e);
            Objects.requireNonNull(logFailureReporter);
        }

        if (database != null) {
            AbstractDaoMaster daoMaster = new LogDaoMaster(database);
            // The Session identity scope makes one session return the same entity object for the
            // same row id.
            logRecordDao = (LogRecordDao) ((LogDaoSession) daoMaster.newSession(IdentityScopeType.Session)).dao;
        } else {
            logRecordDao = null;
        }
    }

    @androidx.annotation.NonNull
    public synchronized ClientLog.ReportEvent[] loadReportEvents(int limit) {
        if (!isReady()) {
            return new ClientLog.ReportEvent[0];
        }

        try {
            // Only rows with UploadStat 0 or 3 are loaded, and distinct removes duplicate rows
            // from the result.
            List<LogRecord2> logRecords = logRecordDao
                    .queryBuilder()
                    .whereOr(LogRecordDao.Properties.UploadStat.eq(0),
                            LogRecordDao.Properties.UploadStat.eq(3))
                    .limit(limit)
                    .distinct()
                    .list();
            return toReportEvents(logRecords);
        } catch (Exception e) {
            Azeroth2 velvara = Azeroth2.INSTANCE;
            Azeroth2.logger.error("EvmeroLogStorage", "Evmero-log db operation failed : ", e);
            Objects.requireNonNull(logFailureReporter);

            // A row too large to read makes the whole query fail, so oversized rows are deleted to
            // let a later load succeed; this call still returns an empty array.
            if (e instanceof SQLiteBlobTooBigException) {
                deleteOversized();
            }

            return new ClientLog.ReportEvent[0];
        }

    }

    @androidx.annotation.NonNull
    public final ClientLog.ReportEvent[] toReportEvents(List<LogRecord2> logRecords) {
        if (logRecords == null) {
            return new ClientLog.ReportEvent[0];
        }

        List<ClientLog.ReportEvent> reportEvents = new ArrayList<>();
        for (LogRecord2 logRecord : logRecords) {

            ClientLog.ReportEvent reportEvent = null;
            // The lock is taken per record rather than for the whole loop, so other storage calls
            // can run between records; isReady is checked again inside it.
            synchronized(this) {
                if (isReady() && logRecord != null) {
                    try {
                        reportEvent = MessageNano.mergeFrom(new ClientLog.ReportEvent(),
                                logRecord.content);
                        reportEvent.clientIncrementId = logRecord.id;
                    } catch (InvalidProtocolBufferNanoException e) {
                        // Delete if parse failed.
                        try {
                            // If this delete fails it is only logged, and the record is still left
                            // out of the result.
                            logRecordDao.delete(logRecord);
                        } catch (Exception ex) {
                            Azeroth2 velvara = Azeroth2.INSTANCE;
                            Azeroth2.logger.error("EvmeroLogStorage", "Evmero-log db operation failed : ", ex);
                            Objects.requireNonNull(logFailureReporter);
                        }
                    }
                }

            }
            if (reportEvent != null) {
                reportEvents.add(reportEvent);
            }

        }

        return reportEvents.toArray(new ClientLog.ReportEvent[0]);
    }

    /**
     * The delete runs directly in SQL without loading rows, and leaves any entities already cached
     * in the session as they are.
     */
    public final synchronized void deleteOversized() {
        if (!isReady()) {
            return;
        }

        try {
            DeleteQuery<LogRecord2> removeQuery =
                    logRecordDao
                            .queryBuilder()
                            .where(new WhereCondition.StringCondition(OVERSIZE_CONDITION))
                            .buildDelete();
            removeQuery.executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            Azeroth2 velvara = Azeroth2.INSTANCE;
            Azeroth2.logger.error("EvmeroLogStorage", "Evmero-log db operation failed : ", e);
            Objects.requireNonNull(logFailureReporter);
        }
    }

    public final boolean isReady() {
        return logRecordDao != null;
    }

    /**
     * Returns the first row with this id, or null when storage is not ready, no row matches or the
     * query fails.
     */
    public final synchronized LogRecord2 loadById(long id) {
        if (!isReady()) {
            return null;
        }
        try {
            List<LogRecord2> logRecords = logRecordDao.queryBuilder().where(LogRecordDao.Properties.Id.eq(id)).list();
            return (logRecords == null || logRecords.isEmpty()) ? null : logRecords.get(0);
        } catch (Exception e) {
            Azeroth2 velvara = Azeroth2.INSTANCE;
            Azeroth2.logger.error("EvmeroLogStorage", "Evmero-log db operation failed : ", e);
            Objects.requireNonNull(logFailureReporter);
            return null;
        }
    }
}
