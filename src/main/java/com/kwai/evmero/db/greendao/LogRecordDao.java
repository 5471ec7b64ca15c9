package com.kwai.evmero.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.log.LogDaoSession;
import app.db.log.LogRecord2;

/**
 * greenDAO mapping for table LOG_RECORD. Each Property ordinal must equal the 1-based bind index
 * minus one and the cursor offset used below. Reordering one without the others mixes up columns.
 */
public class LogRecordDao extends AbstractDao {

   public static class Properties {
      public static final Property Id = new Property(0, Long.class, "id", true, "_id");
      public static final Property Content = new Property(1, byte[].class, "content", false, "CONTENT");
      public static final Property FirstUploadFailedTime = new Property(2, Long.class, "firstUploadFailedTime", false, "FIRST_UPLOAD_FAILED_TIME");
      public static final Property UploadFailedCount = new Property(3, Integer.class, "uploadFailedCount", false, "UPLOAD_FAILED_COUNT");
      public static final Property UploadStat = new Property(4, Integer.class, "uploadStat", false, "UPLOAD_STAT");
   };

   public static final String TABLENAME = "LOG_RECORD";

   public LogRecordDao(DaoConfig daoConfig, LogDaoSession daoSession) {
      super(daoConfig, daoSession);
   }

   /**
    * Null fields are left unbound after clearBindings(), so they are stored as NULL. A null id
    * lets SQLite assign the row id.
    */
   public void bindValues(SQLiteStatement sQLiteStatement, Object obj) {
      LogRecord2 logRecord = (LogRecord2) obj;
      sQLiteStatement.clearBindings();
      Long l = logRecord.id;
      if (l != null) {
         sQLiteStatement.bindLong(1, l.longValue());
      }
      // content is bound without a null check. Android's bindBlob rejects null, so content must be
      // set before insert.
      sQLiteStatement.bindBlob(2, logRecord.content);
      Long l2 = logRecord.firstUploadFailedTime;
      if (l2 != null) {
         sQLiteStatement.bindLong(3, l2.longValue());
      }
      Integer num = logRecord.uploadFailedCount;
      if (num != null) {
         sQLiteStatement.bindLong(4, (long) num.intValue());
      }
      Integer num2 = logRecord.uploadStat;
      if (num2 != null) {
         sQLiteStatement.bindLong(5, (long) num2.intValue());
      }
   }

   public Object getKey(Object obj) {
      LogRecord2 logRecord = (LogRecord2) obj;
      if (logRecord != null) {
         return logRecord.id;
      }
      return null;
   }

   public boolean hasKey(Object obj) {
      return ((LogRecord2) obj).id != null;
   }

   public final boolean isEntityUpdateable() {
      return true;
   }

   /**
    * Columns are read from offset i, so this works when the entity columns start partway through a
    * joined cursor.
    */
   public void readEntity(Cursor cursor, Object obj, int i) {
      LogRecord2 logRecord = (LogRecord2) obj;
      int i2 = i + 0;
      logRecord.id = cursor.isNull(i2) ? null : Long.valueOf(cursor.getLong(i2));
      // content is not null-checked, unlike the other columns.
      logRecord.content = cursor.getBlob(i + 1);
      int i3 = i + 2;
      logRecord.firstUploadFailedTime = cursor.isNull(i3) ? null : Long.valueOf(cursor.getLong(i3));
      int i4 = i + 3;
      logRecord.uploadFailedCount = cursor.isNull(i4) ? null : Integer.valueOf(cursor.getInt(i4));
      int i5 = i + 4;
      logRecord.uploadStat = cursor.isNull(i5) ? null : Integer.valueOf(cursor.getInt(i5));
   }

   public Object readKey(Cursor cursor, int i) {
      int i2 = i + 0;
      if (cursor.isNull(i2)) {
         return null;
      }
      return Long.valueOf(cursor.getLong(i2));
   }

   /**
    * Copies the new row id into the entity so that later updates and deletes target the inserted
    * row.
    */
   public Object updateKeyAfterInsert(Object obj, long j) {
      ((LogRecord2) obj).id = Long.valueOf(j);
      return Long.valueOf(j);
   }

   public Object readEntity(Cursor cursor, int i) {
      Long l;
      Long l2;
      Integer num;
      Integer num2;
      int i2 = i + 0;
      if (cursor.isNull(i2)) {
         l = null;
      } else {
         l = Long.valueOf(cursor.getLong(i2));
      }
      byte[] blob = cursor.getBlob(i + 1);
      int i3 = i + 2;
      if (cursor.isNull(i3)) {
         l2 = null;
      } else {
         l2 = Long.valueOf(cursor.getLong(i3));
      }
      int i4 = i + 3;
      if (cursor.isNull(i4)) {
         num = null;
      } else {
         num = Integer.valueOf(cursor.getInt(i4));
      }
      int i5 = i + 4;
      if (cursor.isNull(i5)) {
         num2 = null;
      } else {
         num2 = Integer.valueOf(cursor.getInt(i5));
      }
      return new LogRecord2(l, blob, l2, num, num2);
   }

   /**
    * Same binding as the SQLiteStatement overload. Keep both in step when columns change.
    */
   public void bindValues(DatabaseStatement databaseStatement, Object obj) {
      LogRecord2 logRecord = (LogRecord2) obj;
      databaseStatement.clearBindings();
      Long l = logRecord.id;
      if (l != null) {
         databaseStatement.bindLong(1, l.longValue());
      }
      databaseStatement.bindBlob(2, logRecord.content);
      Long l2 = logRecord.firstUploadFailedTime;
      if (l2 != null) {
         databaseStatement.bindLong(3, l2.longValue());
      }
      Integer num = logRecord.uploadFailedCount;
      if (num != null) {
         databaseStatement.bindLong(4, (long) num.intValue());
      }
      Integer num2 = logRecord.uploadStat;
      if (num2 != null) {
         databaseStatement.bindLong(5, (long) num2.intValue());
      }
   }
}
