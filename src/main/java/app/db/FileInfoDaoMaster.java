/*
 * greenDAO master for a schema-version-1 database holding the FileInfoDao table. It registers that
 * DAO and hands out LogDaoSession sessions built on the same database and DAO configs. The nested
 * abstract FileInfoOpenHelper creates the table when the database file is first created.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.log.LogDaoSession;

import com.kwai.obiwan.db.dao.FileInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class FileInfoDaoMaster extends AbstractDaoMaster {

	public FileInfoDaoMaster(SQLiteDatabase db) {
		// The version 1 here matches the helper's version and the one passed to each session.
		super(new StandardDatabase(db), 1);
		registerDaoClass((Class) FileInfoDao.class);
	}

	@Override
	public AbstractDaoSession newSession() {
		// The default session uses Session identity scope, so entities are cached per session.
		return new LogDaoSession(db, IdentityScopeType.Session, daoConfigMap, 1);
	}

	@Override
	public AbstractDaoSession newSession(IdentityScopeType type) {
		return new LogDaoSession(db, type, daoConfigMap, 1);
	}

	public static abstract class FileInfoOpenHelper extends DatabaseOpenHelper {

		public FileInfoOpenHelper(Context context, String name) {
			super(context, name, 1);
		}

		@Override
		public void onCreate(Database db) {
			// The false argument creates the table without IF NOT EXISTS; this runs only when the
			// database is first created.
			FileInfoDao.createTable(db, false);
		}
	}
}
