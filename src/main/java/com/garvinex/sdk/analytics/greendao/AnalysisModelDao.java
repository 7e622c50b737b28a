/*
 * Maps AnalysisModel to the ANALYSIS_MODEL table for greenDAO: it creates and drops the table,
 * binds an entity's fields to statement slots 1 to 4, and rebuilds entities from cursor columns in
 * the same order. The Properties ordinals, the column order in CREATE TABLE, the bind indexes and
 * the cursor offsets must all stay aligned, or fields land in the wrong columns.
 */
package com.garvinex.sdk.analytics.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ANALYSIS_MODEL".
*/
public class AnalysisModelDao extends AbstractDao<AnalysisModel, Long> {

    public static final String TABLENAME = "ANALYSIS_MODEL";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Event = new Property(1, String.class, "event", false, "EVENT");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
    }

    public AnalysisModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is AUTOINCREMENT, so a row inserted without an id gets a fresh key; TIME is NOT
        // NULL, matching the primitive long field that is always bound.
        db.execSQL("CREATE TABLE " + constraint + "'ANALYSIS_MODEL' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "'EVENT' TEXT," +
                "'CONTENT' TEXT," +
                "'TIME' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ANALYSIS_MODEL'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AnalysisModel entity) {
        // Clearing first makes every field left unbound below go in as NULL, not as a value left
        // from an earlier bind of this statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String event = entity.getEvent();
        if (event != null) {
            stmt.bindString(2, event);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AnalysisModel readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; offset+0 to offset+3
        // follow the Properties ordinals.
        return new AnalysisModel(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getLong(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, AnalysisModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(AnalysisModel entity, long rowId) {
        // Copies the new row id into the entity, so it then carries the key that later key-based
        // calls such as deletes look up.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AnalysisModel entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
