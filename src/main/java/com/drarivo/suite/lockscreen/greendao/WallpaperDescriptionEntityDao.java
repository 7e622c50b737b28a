/*
 * Maps WallpaperDescriptionEntity objects to the WALLPAPER_DESCRIPTION_ENTITY table for the
 * greenDAO base class: a Long _id key, a required WALLPAPER_ID and seven nullable columns.
 * createTable and dropTable manage the schema, bindValues writes fields to parameters 1 to 9,
 * readKey and both readEntity overloads read columns offset to offset + 8, and
 * updateKeyAfterInsert copies the assigned row id into the entity. The column order in
 * createTable, the Properties ordinals, the parameter indexes (ordinal plus one) and the cursor
 * indexes (offset plus ordinal) must stay aligned; moving one column without the others puts
 * values into the wrong fields.
 */
package com.drarivo.suite.lockscreen.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "WALLPAPER_DESCRIPTION_ENTITY".
*/
public class WallpaperDescriptionEntityDao extends AbstractDao<WallpaperDescriptionEntity, Long> {

    public static final String TABLENAME = "WALLPAPER_DESCRIPTION_ENTITY";

    /**
     * Properties of entity WallpaperDescriptionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property names are the entity's field names as they stand, underscores included, while
         * column names are upper case; ordinals run 0 to 8 in the same order as the table's
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WallpaperId = new Property(1, long.class, "wallpaperId", false, "WALLPAPER_ID");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Up_times = new Property(3, Integer.class, "up_times", false, "UP_TIMES");
        public final static Property View_times = new Property(4, Integer.class, "view_times", false, "VIEW_TIMES");
        public final static Property Created_at = new Property(5, String.class, "created_at", false, "CREATED_AT");
        public final static Property Author = new Property(6, String.class, "author", false, "AUTHOR");
        public final static Property Author_id = new Property(7, Integer.class, "author_id", false, "AUTHOR_ID");
        public final static Property Author_avatar = new Property(8, String.class, "author_avatar", false, "AUTHOR_AVATAR");
    };


    public WallpaperDescriptionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public WallpaperDescriptionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creation does nothing on an existing table; with false, execSQL
        // throws in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, _id INTEGER PRIMARY KEY aliases the SQLite row id; a NULL id on
        // insert gets one above the largest present, and an id freed at the top can be given out
        // again.
        db.execSQL("CREATE TABLE " + constraint + "'WALLPAPER_DESCRIPTION_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'WALLPAPER_ID' INTEGER NOT NULL ," + // 1: wallpaperId
                "'DESCRIPTION' TEXT," + // 2: description
                "'UP_TIMES' INTEGER," + // 3: up_times
                "'VIEW_TIMES' INTEGER," + // 4: view_times
                "'CREATED_AT' TEXT," + // 5: created_at
                "'AUTHOR' TEXT," + // 6: author
                "'AUTHOR_ID' INTEGER," + // 7: author_id
                "'AUTHOR_AVATAR' TEXT);"); // 8: author_avatar
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WALLPAPER_DESCRIPTION_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WallpaperDescriptionEntity entity) {
        // Clearing old bindings first lets every null field below be stored as NULL, because a
        // parameter left unbound after clearBindings binds as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // WALLPAPER_ID is NOT NULL and the field is a primitive, so it is always bound, as 0 if
        // never set.
        stmt.bindLong(2, entity.getWallpaperId());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        Integer up_times = entity.getUp_times();
        if (up_times != null) {
            // Integer counters are widened to long; parameter 4 is ordinal 3 plus one, and so on
            // through author_avatar at 9.
            stmt.bindLong(4, up_times);
        }
 
        Integer view_times = entity.getView_times();
        if (view_times != null) {
            stmt.bindLong(5, view_times);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(6, created_at);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(7, author);
        }
 
        Integer author_id = entity.getAuthor_id();
        if (author_id != null) {
            stmt.bindLong(8, author_id);
        }
 
        String author_avatar = entity.getAuthor_avatar();
        if (author_avatar != null) {
            stmt.bindString(9, author_avatar);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WallpaperDescriptionEntity readEntity(Cursor cursor, int offset) {
        // WALLPAPER_ID is read directly with getLong because it cannot be NULL; every other column
        // goes through isNull, so a NULL column becomes a null field.
        WallpaperDescriptionEntity entity = new WallpaperDescriptionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // wallpaperId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // up_times
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // view_times
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // created_at
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // author
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // author_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // author_avatar
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WallpaperDescriptionEntity entity, int offset) {
        // Refreshes an existing instance in place, overwriting all nine fields, the id included,
        // from the same column positions as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWallpaperId(cursor.getLong(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUp_times(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setView_times(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreated_at(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAuthor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAuthor_id(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setAuthor_avatar(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WallpaperDescriptionEntity entity, long rowId) {
        // rowId is the new _id because the column aliases the row id; e.g. inserting with a null
        // id into a table whose largest id is 7 stores 8 here.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WallpaperDescriptionEntity entity) {
        // A null entity, or one whose id is still null, yields a null key.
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
