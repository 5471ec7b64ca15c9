package filelog;

import memcache.RecordCache;

import org.greenrobot.greendao.AbstractDao;

/**
 * Keeps a record per log file while it is written and stores the finished ones. Inserts are
 * skipped while no database is attached.
 */
public class LogFileRecorder {
    public final RecordCache<FileRecord> pendingRecords = new RecordCache<>();
    public AbstractDao<FileRecord, ?> dao;

    public boolean shouldSkipInsert() {
        return dao == null;
    }
}
