/*
 * Maps NicedImageEntity objects to the NICED_IMAGE_ENTITY table, which declares no primary key.
 * Instead the schema puts a unique index on the (IMAGE_ID, USER_ID) pair, so each image and user
 * combination can appear in at most one row. The key type is Void, and readKey, getKey and
 * updateKeyAfterInsert each return null, so the base class never gets a key for these rows.
 */
package com.drarivo.suite.lockscreen.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "NICED_IMAGE_ENTITY".
*/
public class NicedImageEntityDao extends AbstractDao<NicedImageEntity, Void> {

    public static final String TABLENAME = "NICED_IMAGE_ENTITY";

    /**
     * Properties of entity NicedImageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property ImageId = new Property(0, long.class, "imageId", false, "IMAGE_ID");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property IsNiced = new Property(2, Boolean.class, "isNiced", false, "IS_NICED");
    };


    public NicedImageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public NicedImageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The same IF NOT EXISTS prefix is applied to both the table and its unique index, so a
        // repeated call with ifNotExists true leaves both alone; a plain insert of a pair already
        // present then fails on the index.
        db.execSQL("CREATE TABLE " + constraint + "'NICED_IMAGE_ENTITY' (" + //
                "'IMAGE_ID' INTEGER NOT NULL ," + // 0: imageId
                "'USER_ID' INTEGER NOT NULL ," + // 1: userId
                "'IS_NICED' INTEGER);"); // 2: isNiced
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_NICED_IMAGE_ENTITY_IMAGE_ID_USER_ID ON NICED_IMAGE_ENTITY" +
                " (IMAGE_ID,USER_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NICED_IMAGE_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NicedImageEntity entity) {
        stmt.clearBindings();
        // Both id columns are NOT NULL and held as primitives, so they are always bound; an entity
        // whose ids were never set writes 0 for both.
        stmt.bindLong(1, entity.getImageId());
        stmt.bindLong(2, entity.getUserId());
 
        Boolean isNiced = entity.getIsNiced();
        if (isNiced != null) {
            // A null flag leaves parameter 3 unbound after clearBindings, so NULL is stored; true
            // and false become 1 and 0.
            stmt.bindLong(3, isNiced ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public NicedImageEntity readEntity(Cursor cursor, int offset) {
        // The id columns are read without an isNull check because NOT NULL guarantees a value;
        // only IS_NICED can be NULL, which becomes a null Boolean.
        NicedImageEntity entity = new NicedImageEntity( //
            cursor.getLong(offset + 0), // imageId
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0 // isNiced
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NicedImageEntity entity, int offset) {
        entity.setImageId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setIsNiced(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(NicedImageEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(NicedImageEntity entity) {
        // Returns null even for a non-null entity, since the entity has no key field.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
