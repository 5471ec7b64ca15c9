/*
 * greenDAO entry point for the log database at schema version 2. The constructor wraps a raw
 * SQLiteDatabase and registers LogRecordDao. The nested open helper creates the LOG_RECORD table
 * on first open, and newSession hands the collected DAO configs to a LogDaoSession.
 */
package app.db.log;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.kwai.evmero.db.greendao.LogRecordDao;
import com.kwai.middleware.azeroth.Azeroth2;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class LogDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 2;

    public static abstract class LogOpenHelper extends DatabaseOpenHelper {
        public LogOpenHelper(Context context, String name) {
            // The helper is abstract, so a concrete subclass is needed to open the database with
            // this schema version.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Azeroth2.logger.info("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION, null);
            // Columns match LogRecord2's fields; CONTENT is the only NOT NULL column, and _id is
            // assigned by AUTOINCREMENT.
            db.execSQL("CREATE TABLE "
                    + "\"LOG_RECORD\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"CONTENT\" BLOB NOT NULL ,\"FIRST_UPLOAD_FAILED_TIME\" INTEGER,\"UPLOAD_FAILED_COUNT\" INTEGER,\"UPLOAD_STAT\" INTEGER);");
        }
    }

    public LogDaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass((Class) LogRecordDao.class);
    }

    @Override
    public AbstractDaoSession newSession() {
        // Kind 0 makes the session build the log record DAO; this no-argument form uses the
        // Session identity scope.
        return new LogDaoSession(db, IdentityScopeType.Session, daoConfigMap, 0);
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return new LogDaoSession(db, type, daoConfigMap, 0);
    }

}
