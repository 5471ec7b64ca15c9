/*
 * Maps LogRecord2 objects to rows of the LOG_RECORD table for greenDAO, which calls these methods
 * when inserting, updating and loading. The five columns hold an id key, a content blob, the time
 * of the first failed upload, a failure count and an upload state, and every method binds or reads
 * them in the same fixed order. The bindValues overloads write statement parameters, the
 * readEntity overloads and readKey read cursor columns, and updateKeyAfterInsert copies a new row
 * id back into the entity.
 */
package com.kwai.evmero.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.log.LogDaoSession;
import app.db.log.LogRecord2;

public class LogRecordDao extends AbstractDao {

   /**
    * Each Property gives its ordinal, Java type, field name, primary-key flag and column name; the
    * ordinal is the cursor offset used below and one less than the bind index.
    */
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
    * clearBindings runs first, so a null field that is skipped stays bound as NULL instead of
    * keeping the previous entity's value; a null id is thus written as NULL.
    */
   public void bindValues(SQLiteStatement stmt, Object entity) {
      LogRecord2 logRecord = (LogRecord2) entity;
      stmt.clearBindings();
      Long id = logRecord.id;
      if (id != null) {
         stmt.bindLong(1, id.longValue());
      }
      // Content is bound without a null check, and Android's bindBlob rejects null, so content
      // must be set before saving.
      stmt.bindBlob(2, logRecord.content);
      Long firstUploadFailedTime = logRecord.firstUploadFailedTime;
      if (firstUploadFailedTime != null) {
         stmt.bindLong(3, firstUploadFailedTime.longValue());
      }
      Integer uploadFailedCount = logRecord.uploadFailedCount;
      if (uploadFailedCount != null) {
         stmt.bindLong(4, (long) uploadFailedCount.intValue());
      }
      Integer uploadStat = logRecord.uploadStat;
      if (uploadStat != null) {
         stmt.bindLong(5, (long) uploadStat.intValue());
      }
   }

   /**
    * A null entity gives a null key rather than an exception.
    */
   public Object getKey(Object entity) {
      LogRecord2 logRecord = (LogRecord2) entity;
      if (logRecord != null) {
         return logRecord.id;
      }
      return null;
   }

   /**
    * Expects a non-null entity; true only once the id is set, for example by updateKeyAfterInsert.
    */
   public boolean hasKey(Object entity) {
      return ((LogRecord2) entity).id != null;
   }

   /**
    * Returning true lets greenDAO update existing rows of this entity by key.
    */
   public final boolean isEntityUpdateable() {
      return true;
   }

   /**
    * Columns are read from the given offset, so this works when the entity columns start partway through a
    * joined cursor.
    */
   public void readEntity(Cursor cursor, Object entity, int offset) {
      LogRecord2 logRecord = (LogRecord2) entity;
      int idIndex = offset + 0;
      logRecord.id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
      // The blob is read without an isNull check; a NULL column yields null.
      logRecord.content = cursor.getBlob(offset + 1);
      int firstUploadFailedTimeIndex = offset + 2;
      logRecord.firstUploadFailedTime = cursor.isNull(firstUploadFailedTimeIndex) ? null : Long.valueOf(cursor.getLong(firstUploadFailedTimeIndex));
      int uploadFailedCountIndex = offset + 3;
      logRecord.uploadFailedCount = cursor.isNull(uploadFailedCountIndex) ? null : Integer.valueOf(cursor.getInt(uploadFailedCountIndex));
      int uploadStatIndex = offset + 4;
      logRecord.uploadStat = cursor.isNull(uploadStatIndex) ? null : Integer.valueOf(cursor.getInt(uploadStatIndex));
   }

   /**
    * Reads only the id column at the offset; a NULL id gives a null key.
    */
   public Object readKey(Cursor cursor, int offset) {
      int idIndex = offset + 0;
      if (cursor.isNull(idIndex)) {
         return null;
      }
      return Long.valueOf(cursor.getLong(idIndex));
   }

   /**
    * After an insert with row id 42, the entity's id becomes 42 and 42 is also returned as its
    * key, so later updates and deletes address that row.
    */
   public Object updateKeyAfterInsert(Object entity, long rowId) {
      ((LogRecord2) entity).id = Long.valueOf(rowId);
      return Long.valueOf(rowId);
   }

   /**
    * Builds a new LogRecord2 through its constructor instead of filling an existing one; each NULL
    * column becomes a null wrapper rather than 0.
    */
   public Object readEntity(Cursor cursor, int offset) {
      Long id;
      Long firstUploadFailedTime;
      Integer uploadFailedCount;
      Integer uploadStat;
      int idIndex = offset + 0;
      if (cursor.isNull(idIndex)) {
         id = null;
      } else {
         id = Long.valueOf(cursor.getLong(idIndex));
      }
      byte[] blob = cursor.getBlob(offset + 1);
      int firstUploadFailedTimeIndex = offset + 2;
      if (cursor.isNull(firstUploadFailedTimeIndex)) {
         firstUploadFailedTime = null;
      } else {
         firstUploadFailedTime = Long.valueOf(cursor.getLong(firstUploadFailedTimeIndex));
      }
      int uploadFailedCountIndex = offset + 3;
      if (cursor.isNull(uploadFailedCountIndex)) {
         uploadFailedCount = null;
      } else {
         uploadFailedCount = Integer.valueOf(cursor.getInt(uploadFailedCountIndex));
      }
      int uploadStatIndex = offset + 4;
      if (cursor.isNull(uploadStatIndex)) {
         uploadStat = null;
      } else {
         uploadStat = Integer.valueOf(cursor.getInt(uploadStatIndex));
      }
      return new LogRecord2(id, blob, firstUploadFailedTime, uploadFailedCount, uploadStat);
   }

   /**
    * Same bindings as the SQLiteStatement overload but through greenDAO's DatabaseStatement; the
    * two must change together so rows written through either path match.
    */
   public void bindValues(DatabaseStatement stmt, Object entity) {
      LogRecord2 logRecord = (LogRecord2) entity;
      stmt.clearBindings();
      Long id = logRecord.id;
      if (id != null) {
         stmt.bindLong(1, id.longValue());
      }
      stmt.bindBlob(2, logRecord.content);
      Long firstUploadFailedTime = logRecord.firstUploadFailedTime;
      if (firstUploadFailedTime != null) {
         stmt.bindLong(3, firstUploadFailedTime.longValue());
      }
      Integer uploadFailedCount = logRecord.uploadFailedCount;
      if (uploadFailedCount != null) {
         stmt.bindLong(4, (long) uploadFailedCount.intValue());
      }
      Integer uploadStat = logRecord.uploadStat;
      if (uploadStat != null) {
         stmt.bindLong(5, (long) uploadStat.intValue());
      }
   }
}
