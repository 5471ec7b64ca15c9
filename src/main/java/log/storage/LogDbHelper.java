/*
 * Handles schema changes for the log database. A downgrade drops the LOG_RECORD table and
 * recreates it, which loses all stored logs. An upgrade from any version below 2 adds the
 * UploadStat column with default 0.
 */
package log.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.kwai.evmero.db.greendao.LogRecordDao;

import app.db.log.LogDaoMaster;

import org.greenrobot.greendao.database.Database;

/** Helper to handle db upgrades */
public class LogDbHelper extends LogDaoMaster.LogOpenHelper {

    public LogDbHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Database wrap = wrap(db);
        String sql = new StringBuilder().append("DROP TABLE ").append("IF EXISTS ").append("\"LOG_RECORD\"")
                .toString();
        wrap.execSQL(sql);
        // The inherited onCreate rebuilds the schema after the drop.
        onCreate(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        if(oldVersion < 2) {
            // Existing rows get UploadStat 0, one of the values loadReportEvents selects, so after
            // the upgrade they count as pending.
            db.execSQL(new StringBuilder("ALTER TABLE LOG_RECORD ADD COLUMN ")
                    .append(LogRecordDao.Properties.UploadStat.columnName)
                    .append(" INTEGER DEFAULT ").append(0)
                    .toString());
        }
    }
}
