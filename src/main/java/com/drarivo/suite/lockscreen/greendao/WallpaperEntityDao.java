/*
 * Maps WallpaperEntity objects to rows of the WALLPAPER_ENTITY SQLite table for greenDAO's
 * AbstractDao, which drives the per-row callbacks defined here. createTable and dropTable manage
 * the schema. bindValues writes an entity's eighteen fields into an insert statement, and readKey
 * and the two readEntity methods read them back from a cursor. All of them share one column order:
 * each Properties ordinal equals the column's position in CREATE TABLE and its cursor offset, and,
 * plus one, its bind index. The _id key is assigned by SQLite and copied back into the entity
 * after insert.
 */
package com.drarivo.suite.lockscreen.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import java.util.Date;

/** 
 * DAO for table "WALLPAPER_ENTITY".
*/
public class WallpaperEntityDao extends AbstractDao<WallpaperEntity, Long> {

    public static final String TABLENAME = "WALLPAPER_ENTITY";

    /**
     * Properties of entity WallpaperEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * Reordering or adding an entry means changing createTable, bindValues and both readEntity
         * methods in step. Only Id is flagged as the primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * WallpaperId uses primitive long to match its NOT NULL column, while the other fields use
         * boxed types so a missing value can be stored as SQL NULL.
         */
        public final static Property WallpaperId = new Property(1, long.class, "wallpaperId", false, "WALLPAPER_ID");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Description_en = new Property(3, String.class, "description_en", false, "DESCRIPTION_EN");
        public final static Property Description_custom = new Property(4, String.class, "description_custom", false, "DESCRIPTION_CUSTOM");
        public final static Property Origin_url = new Property(5, String.class, "origin_url", false, "ORIGIN_URL");
        public final static Property Thumnail_url = new Property(6, String.class, "thumnail_url", false, "THUMNAIL_URL");
        /**
         * Pub_date is a Date in Java but an INTEGER column holding epoch milliseconds, converted
         * in bindValues and readEntity.
         */
        public final static Property Pub_date = new Property(7, Date.class, "pub_date", false, "PUB_DATE");
        public final static Property Height = new Property(8, Integer.class, "height", false, "HEIGHT");
        public final static Property Width = new Property(9, Integer.class, "width", false, "WIDTH");
        public final static Property Photo_user = new Property(10, String.class, "photo_user", false, "PHOTO_USER");
        public final static Property Desc_user = new Property(11, String.class, "desc_user", false, "DESC_USER");
        public final static Property Desc_user_url = new Property(12, String.class, "desc_user_url", false, "DESC_USER_URL");
        public final static Property Icon_url = new Property(13, String.class, "icon_url", false, "ICON_URL");
        public final static Property Image_url = new Property(14, String.class, "image_url", false, "IMAGE_URL");
        public final static Property UpTimes = new Property(15, Integer.class, "upTimes", false, "UP_TIMES");
        public final static Property Type = new Property(16, Integer.class, "type", false, "TYPE");
        public final static Property Update_time = new Property(17, Long.class, "update_time", false, "UPDATE_TIME");
    }


    public WallpaperEntityDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
   public WallpaperEntityDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists applies to both the table and the index, so calling with true on an existing
        // schema does nothing, while false makes execSQL throw when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so it is SQLite's rowid: leaving it NULL at insert lets
        // SQLite pick the next value, and that value reaches updateKeyAfterInsert. The unique
        // index created next rejects a second row with the same WALLPAPER_ID and TYPE pair, for
        // example wallpaperId 42 with type 1 twice. SQLite treats NULLs as distinct in unique
        // indexes, so rows whose TYPE is null never collide.
        db.execSQL("CREATE TABLE " + constraint + "'WALLPAPER_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'WALLPAPER_ID' INTEGER NOT NULL ," + // 1: wallpaperId
                "'DESCRIPTION' TEXT," + // 2: description
                "'DESCRIPTION_EN' TEXT," + // 3: description_en
                "'DESCRIPTION_CUSTOM' TEXT," + // 4: description_custom
                "'ORIGIN_URL' TEXT," + // 5: origin_url
                "'THUMNAIL_URL' TEXT," + // 6: thumnail_url
                "'PUB_DATE' INTEGER," + // 7: pub_date
                "'HEIGHT' INTEGER," + // 8: height
                "'WIDTH' INTEGER," + // 9: width
                "'PHOTO_USER' TEXT," + // 10: photo_user
                "'DESC_USER' TEXT," + // 11: desc_user
                "'DESC_USER_URL' TEXT," + // 12: desc_user_url
                "'ICON_URL' TEXT," + // 13: icon_url
                "'IMAGE_URL' TEXT," + // 14: image_url
                "'UP_TIMES' INTEGER," + // 15: upTimes
                "'TYPE' INTEGER," + // 16: type
                "'UPDATE_TIME' INTEGER);"); // 17: update_time
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WALLPAPER_ENTITY_WALLPAPER_ID_TYPE ON WALLPAPER_ENTITY" +
                " (WALLPAPER_ID,TYPE);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this runs DROP TABLE IF EXISTS 'WALLPAPER_ENTITY'. SQLite removes the
        // unique index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WALLPAPER_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WallpaperEntity entity) {
        // The statement is reused across entities, so clearing first resets every parameter to
        // NULL. Each null field below is then simply skipped and stored as NULL rather than
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        // Bind indexes are one-based, so each is the property ordinal plus one: id (ordinal 0)
        // goes to index 1 and update_time (ordinal 17) to index 18. A null id leaves _id NULL so
        // SQLite assigns it.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // wallpaperId is primitive and always bound, matching the NOT NULL column.
        stmt.bindLong(2, entity.getWallpaperId());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String description_en = entity.getDescription_en();
        if (description_en != null) {
            stmt.bindString(4, description_en);
        }
 
        String description_custom = entity.getDescription_custom();
        if (description_custom != null) {
            stmt.bindString(5, description_custom);
        }
 
        String origin_url = entity.getOrigin_url();
        if (origin_url != null) {
            stmt.bindString(6, origin_url);
        }
 
        String thumnail_url = entity.getThumnail_url();
        if (thumnail_url != null) {
            stmt.bindString(7, thumnail_url);
        }
 
        Date pub_date = entity.getPub_date();
        if (pub_date != null) {
            // Dates are stored as epoch milliseconds, and readEntity rebuilds them with new
            // Date(long), so the round trip keeps millisecond precision.
            stmt.bindLong(8, pub_date.getTime());
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(9, height);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(10, width);
        }
 
        String photo_user = entity.getPhoto_user();
        if (photo_user != null) {
            stmt.bindString(11, photo_user);
        }
 
        String desc_user = entity.getDesc_user();
        if (desc_user != null) {
            stmt.bindString(12, desc_user);
        }
 
        String desc_user_url = entity.getDesc_user_url();
        if (desc_user_url != null) {
            stmt.bindString(13, desc_user_url);
        }
 
        String icon_url = entity.getIcon_url();
        if (icon_url != null) {
            stmt.bindString(14, icon_url);
        }
 
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(15, image_url);
        }
 
        Integer upTimes = entity.getUpTimes();
        if (upTimes != null) {
            stmt.bindLong(16, upTimes);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(17, type);
        }
 
        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(18, update_time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0; a NULL _id yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WallpaperEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so table column i is read at
        // offset + i; with offset 3, wallpaperId comes from cursor column 4. Nullable columns are
        // checked with isNull first because the primitive cursor getters cannot return null.
        WallpaperEntity entity = new WallpaperEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // wallpaperId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description_en
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description_custom
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // origin_url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumnail_url
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // pub_date
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // height
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // width
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // photo_user
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // desc_user
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // desc_user_url
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // icon_url
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // image_url
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // upTimes
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // type
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // update_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WallpaperEntity entity, int offset) {
        // Uses the same column mapping as the constructing readEntity, but fills an existing
        // instance in place, which the base class uses to refresh entities it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No isNull check is needed here because the column is NOT NULL.
        entity.setWallpaperId(cursor.getLong(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription_en(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription_custom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrigin_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumnail_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPub_date(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setHeight(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setWidth(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setPhoto_user(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDesc_user(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDesc_user_url(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIcon_url(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setImage_url(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUpTimes(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setType(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setUpdate_time(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WallpaperEntity entity, long rowId) {
        // Because _id is the rowid, the row id returned by the insert is the new primary key.
        // Storing it in the entity lets later updates and deletes locate the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WallpaperEntity entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update statements for these entities, keyed by
        // _id.
        return true;
    }
    
}
