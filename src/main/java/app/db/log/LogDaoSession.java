/*
 * greenDAO session that, depending on kind, builds either the log record DAO or the file info DAO
 * from a cloned config. It registers the DAO under its entity class, and the one DAO it creates is
 * kept in dao.
 */
package app.db.log;

import com.kwai.evmero.db.greendao.LogRecordDao;
import com.kwai.obiwan.db.dao.FileInfoDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import app.obiwan.FileInfoEntity;

public class LogDaoSession extends AbstractDaoSession {

    public final Object dao;

    public LogDaoSession(Database db, IdentityScopeType type, Map daoConfigMap, int kind) {
        super(db);

        // kind 1 registers the file info DAO, any other value the log record DAO
        if (kind != 1) {
            // Cloning keeps the identity scope chosen for this session off the shared config held
            // in the master's map.
            DaoConfig commonDaoConfig = ((DaoConfig) daoConfigMap.get(LogRecordDao.class)).clone();
            commonDaoConfig.initIdentityScope(type);
            LogRecordDao dao = new LogRecordDao(commonDaoConfig, this);
            this.dao = dao;
            // Registered under LogRecord2, so the session finds this DAO by that entity class.
            registerDao(LogRecord2.class, dao);
        } else {
            DaoConfig commonDaoConfig = ((DaoConfig) daoConfigMap.get(FileInfoDao.class)).clone();
            commonDaoConfig.initIdentityScope(type);
            FileInfoDao dao = new FileInfoDao(commonDaoConfig, this);
            this.dao = dao;
            registerDao(FileInfoEntity.class, dao);
        }

    }

}
