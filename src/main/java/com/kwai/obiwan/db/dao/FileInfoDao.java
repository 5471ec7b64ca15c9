/*
 * Maps FileInfoEntity objects to rows of the FILE_INFO table for greenDAO. Properties fixes each
 * column's ordinal. That ordinal drives the bind index (ordinal + 1) in bindValues and the cursor
 * position (offset + ordinal) in readEntity, so all three must follow the CREATE TABLE column
 * order. The String id is the primary key, and tagInfos is stored as a single TEXT value through
 * TagInfosConverter.
 */
package com.kwai.obiwan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.log.LogDaoSession;

import app.obiwan.FileInfoEntity;
import app.obiwan.ObiwanLogTagInfo;
import app.obiwan.TagInfosConverter;

public class FileInfoDao extends AbstractDao {

    public static final String TABLENAME = "FILE_INFO";

    /**
     * Both bindValues overloads and both readEntity overloads use this converter to turn the tag
     * list into TAG_INFOS text and back.
     */
    public final TagInfosConverter converter = new TagInfosConverter();

    /**
     * Each entry gives ordinal, Java type, property name, primary-key flag and column name;
     * ordinal 0 is the only primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileLength = new Property(2, Long.class, "fileLength", false, "FILE_LENGTH");
        public final static Property Time = new Property(3, Long.class, "time", false, "TIME");
        public final static Property TagInfos = new Property(4, String.class, "tagInfos", false, "TAG_INFOS");
    }


    public FileInfoDao(DaoConfig config, LogDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"FILE_LENGTH\" INTEGER," + // 2: fileLength
                "\"TIME\" INTEGER," + // 3: time
                "\"TAG_INFOS\" TEXT);"); // 4: tagInfos
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object o) {
        FileInfoEntity entity = (FileInfoEntity) o;
        // A reused statement keeps its old bindings, so they are cleared first; a null field is
        // then left unbound and stored as NULL rather than as the previous row's value.
        stmt.clearBindings();

        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }

        String fileName = entity.fileName;
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        Long fileLength = entity.fileLength;
        if (fileLength != null) {
            stmt.bindLong(3, fileLength);
        }

        Long time = entity.time;
        if (time != null) {
            stmt.bindLong(4, time);
        }

        List<ObiwanLogTagInfo> tagInfos = entity.tagInfos;
        if (tagInfos != null) {
            // Index 5 is TAG_INFOS; readEntity later parses this converter text back into a list.
            stmt.bindString(5, converter.convertToDatabaseValue(tagInfos));
        }
    }

    /**
     * This overload binds a raw Android SQLiteStatement the same way as the DatabaseStatement
     * overload; a change to one must be mirrored in the other.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Object o) {
        FileInfoEntity entity = (FileInfoEntity) o;
        stmt.clearBindings();

        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }

        String fileName = entity.fileName;
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        Long fileLength = entity.fileLength;
        if (fileLength != null) {
            stmt.bindLong(3, fileLength);
        }

        Long time = entity.time;
        if (time != null) {
            stmt.bindLong(4, time);
        }

        List<ObiwanLogTagInfo> tagInfos = entity.tagInfos;
        if (tagInfos != null) {
            stmt.bindString(5, converter.convertToDatabaseValue(tagInfos));
        }
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // Only position offset + 0 is read, since ID is the whole key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * offset is where ID sits in the cursor, so each later column is at offset plus its ordinal;
     * with offset 2, for example, TIME is read from index 5.
     */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        FileInfoEntity entity = new FileInfoEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // fileLength
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // time
                cursor.isNull(offset + 4) ? null : converter.convertToEntityProperty(cursor.getString(offset + 4)) // tagInfos
        );
        return entity;
    }

    /**
     * Fills an existing entity instead of building a new one; every field is overwritten, and NULL
     * columns set the field to null.
     */
    @Override
    public void readEntity(Cursor cursor, Object o, int offset) {
        FileInfoEntity entity = (FileInfoEntity) o;
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.fileName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.fileLength = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.time = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
        entity.tagInfos = cursor.isNull(offset + 4) ? null : converter.convertToEntityProperty(cursor.getString(offset + 4));
    }

    /**
     * The key is the TEXT id set by the caller, so the SQLite rowId is ignored and the id is
     * returned unchanged.
     */
    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        return ((FileInfoEntity) entity).id;
    }

    /**
     * Unlike hasKey, this accepts a null entity and returns null for it.
     */
    @Override
    public Object getKey(Object o) {
        FileInfoEntity entity = (FileInfoEntity) o;
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /**
     * An entity without an id has no key; a null argument throws when its field is read.
     */
    @Override
    public boolean hasKey(Object entity) {
        return ((FileInfoEntity) entity).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
