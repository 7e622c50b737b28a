/*
 * Maps CategoryEntity2 objects to and from the CATEGORY_ENTITY2 SQLite table for greenDAO's
 * AbstractDao, keyed by the Long _id column. Writes go through bindValues, which fills statement
 * parameters 1 to 5 from the getters. Reads go through readEntity, which takes five consecutive
 * cursor columns starting at an offset. Properties, the CREATE TABLE text, bindValues and
 * readEntity must all keep one column order: _id, CATEGORY_ID, CATEGORY_NAME, EN_NAME, COVER.
 */
package com.drarivo.suite.lockscreen.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CATEGORY_ENTITY2".
*/
public class CategoryEntity2Dao extends AbstractDao<CategoryEntity2, Long> {

    public static final String TABLENAME = "CATEGORY_ENTITY2";

    /**
     * Properties of entity CategoryEntity2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark _id as the primary key. Each property's ordinal is the
         * offset readEntity adds for that column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(2, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property EnName = new Property(3, String.class, "enName", false, "EN_NAME");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
    };


    public CategoryEntity2Dao(DaoConfig config) {
        super(config);
    }
    
    public CategoryEntity2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of causing an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is AUTOINCREMENT, an entity inserted with a null id gets a fresh row id that
        // SQLite does not reuse.
        db.execSQL("CREATE TABLE " + constraint + "'CATEGORY_ENTITY2' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CATEGORY_ID' INTEGER," + // 1: categoryId
                "'CATEGORY_NAME' TEXT," + // 2: categoryName
                "'EN_NAME' TEXT," + // 3: enName
                "'COVER' TEXT);"); // 4: cover
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CATEGORY_ENTITY2'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CategoryEntity2 entity) {
        // Earlier bindings are cleared so a null field stays unbound, which SQLite stores as NULL.
        // A null id then lets SQLite choose the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(3, categoryName);
        }
 
        String enName = entity.getEnName();
        if (enName != null) {
            stmt.bindString(4, enName);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check comes first, so a NULL _id becomes null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CategoryEntity2 readEntity(Cursor cursor, int offset) {
        // Example: with offset 3, id comes from column 3 and cover from column 7, and each NULL
        // column becomes a null field.
        CategoryEntity2 entity = new CategoryEntity2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // categoryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // enName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // cover
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CategoryEntity2 entity, int offset) {
        // Every field of the existing entity is overwritten, so a NULL column resets that field to
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCategoryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CategoryEntity2 entity, long rowId) {
        // Copies SQLite's row id into the entity, so later updates and deletes target the same
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CategoryEntity2 entity) {
        // A null entity yields a null key instead of an exception.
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
