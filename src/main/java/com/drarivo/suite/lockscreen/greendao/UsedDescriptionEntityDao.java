/*
 * Maps UsedDescriptionEntity objects to the single-column USED_DESCRIPTION_ENTITY table, whose
 * only column _id is the Long primary key. bindValues writes the id, readKey and the readEntity
 * methods read it back at cursor index offset, and updateKeyAfterInsert copies the id SQLite
 * assigned onto the entity after an insert.
 */
package com.drarivo.suite.lockscreen.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USED_DESCRIPTION_ENTITY".
*/
public class UsedDescriptionEntityDao extends AbstractDao<UsedDescriptionEntity, Long> {

    public static final String TABLENAME = "USED_DESCRIPTION_ENTITY";

    /**
     * Properties of entity UsedDescriptionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    };


    public UsedDescriptionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UsedDescriptionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of the SQLite row id, so an insert with NULL gets
        // a fresh id, normally one above the current largest; without AUTOINCREMENT, an id freed
        // by deleting the largest row can be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "'USED_DESCRIPTION_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USED_DESCRIPTION_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UsedDescriptionEntity entity) {
        // Clearing first means a null id leaves parameter 1 NULL, so SQLite chooses the id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UsedDescriptionEntity readEntity(Cursor cursor, int offset) {
        UsedDescriptionEntity entity = new UsedDescriptionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UsedDescriptionEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UsedDescriptionEntity entity, long rowId) {
        // Because _id aliases the row id, rowId is the new key; storing it on the entity gives
        // getKey a value afterwards, e.g. inserting with a null id into an empty table sets id to
        // 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UsedDescriptionEntity entity) {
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
