/*
 * Maps WallpaperContributeTagEntity objects to the WALLPAPER_CONTRIBUTE_TAG_ENTITY table, with an
 * auto-incrementing _id key, a required TAG_ID and an optional TAG_NAME. bindValues fills
 * statement parameters 1 to 3, the readEntity methods read columns offset to offset + 2, and
 * updateKeyAfterInsert puts the new row id into the entity. These positions follow the column
 * order of createTable and the Properties ordinals.
 */
package com.drarivo.suite.lockscreen.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "WALLPAPER_CONTRIBUTE_TAG_ENTITY".
*/
public class WallpaperContributeTagEntityDao extends AbstractDao<WallpaperContributeTagEntity, Long> {

    public static final String TABLENAME = "WALLPAPER_CONTRIBUTE_TAG_ENTITY";

    /**
     * Properties of entity WallpaperContributeTagEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TagId = new Property(1, long.class, "tagId", false, "TAG_ID");
        public final static Property TagName = new Property(2, String.class, "tagName", false, "TAG_NAME");
    };


    public WallpaperContributeTagEntityDao(DaoConfig config) {
        super(config);
    }
    
    public WallpaperContributeTagEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse an id, even one freed by deleting the row with
        // the largest id: after rows 1 to 3 are inserted and row 3 is deleted, the next insert
        // still gets 4.
        db.execSQL("CREATE TABLE " + constraint + "'WALLPAPER_CONTRIBUTE_TAG_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TAG_ID' INTEGER NOT NULL ," + // 1: tagId
                "'TAG_NAME' TEXT);"); // 2: tagName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WALLPAPER_CONTRIBUTE_TAG_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WallpaperContributeTagEntity entity) {
        // Cleared first so that a null id or tag name stays NULL instead of keeping a value bound
        // for an earlier entity; a null id lets SQLite assign one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // TAG_ID is NOT NULL, so the primitive is bound every time; an unset tagId stores 0.
        stmt.bindLong(2, entity.getTagId());
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(3, tagName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WallpaperContributeTagEntity readEntity(Cursor cursor, int offset) {
        // TAG_ID is read without an isNull check because the column cannot hold NULL.
        WallpaperContributeTagEntity entity = new WallpaperContributeTagEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // tagId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // tagName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WallpaperContributeTagEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTagId(cursor.getLong(offset + 1));
        entity.setTagName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WallpaperContributeTagEntity entity, long rowId) {
        // The _id column aliases the SQLite row id, so rowId is the id just assigned; copying it
        // onto the entity gives it the key that getKey returns.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WallpaperContributeTagEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
