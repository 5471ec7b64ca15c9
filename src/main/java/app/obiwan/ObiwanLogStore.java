/*
 * Opens the database once in the constructor and exposes the greenDAO FileInfoDao. Any failure
 * while opening leaves fileInfoDao null, which isUnavailable reports and ObiwanLogDao checks
 * before it inserts.
 */
package app.obiwan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.logger.MyLog;

import com.kwai.obiwan.db.dao.FileInfoDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

/** The SQLite store of per-file log statistics ("obiwan_log.db", table FILE_INFO). */
public class ObiwanLogStore {
    /** Rows whose tag list is too big to read back through a cursor window. */
    public static final String BIG_BLOB_CONDITION = "length(TAG_INFOS) > 1000000";

    public FileInfoDao fileInfoDao;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ObiwanLogStore(Context context) {
        // With no context, the store stays unavailable instead of throwing.
        if (context == null) {
            return;
        }
        try {
            // The helper uses version 1 with empty create and upgrade hooks, because the table is
            // created by greenDAO below rather than by the helper.
            SQLiteOpenHelper helper = new SQLiteOpenHelper(context, "obiwan_log.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            Database db = new StandardDatabase(helper.getWritableDatabase());
            // The true flag makes creation conditional, so reopening an existing database keeps
            // its rows.
            FileInfoDao.createTable(db, true);
            // The DAO is built without a DaoSession, directly on this database.
            fileInfoDao = new FileInfoDao(new DaoConfig(db, (Class) FileInfoDao.class), null);
        } catch (Exception e) {
            // The error is logged and swallowed, so the constructor still returns and the
            // collector that creates this store can still be built.
            MyLog.error("obiwan open db failed: " + e);
        }
    }

    public boolean isUnavailable() {
        return fileInfoDao == null;
    }
}
