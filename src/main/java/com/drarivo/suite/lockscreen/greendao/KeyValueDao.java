/*
 * Maps KeyValue objects to the KEY_VALUE SQLite table for the greenDAO base class, with the string
 * key as primary key. createTable and dropTable manage the schema, bindValues writes fields into
 * statement parameters by position, and readKey and the readEntity methods turn cursor columns
 * back into fields. The CREATE TABLE column order, the Properties ordinals, the bind indexes
 * (ordinal plus one) and the cursor indexes (offset plus ordinal) must stay aligned.
 */
package com.drarivo.suite.lockscreen.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "KEY_VALUE".
*/
public class KeyValueDao extends AbstractDao<KeyValue, String> {

    public static final String TABLENAME = "KEY_VALUE";

    /**
     * Properties of entity KeyValue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only this property has the primary-key flag (fourth argument), matching the TEXT PRIMARY
         * KEY column.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property ValueStr = new Property(1, String.class, "valueStr", false, "VALUE_STR");
        public final static Property ValueInt = new Property(2, Integer.class, "valueInt", false, "VALUE_INT");
        public final static Property ValueBool = new Property(3, Boolean.class, "valueBool", false, "VALUE_BOOL");
    };


    public KeyValueDao(DaoConfig config) {
        super(config);
    }
    
    public KeyValueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false, an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'KEY_VALUE' (" + //
                "'KEY' TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "'VALUE_STR' TEXT," + // 1: valueStr
                "'VALUE_INT' INTEGER," + // 2: valueInt
                "'VALUE_BOOL' INTEGER);"); // 3: valueBool
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'KEY_VALUE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, KeyValue entity) {
        // Bindings persist on a statement between executions, so they are cleared first; any field
        // skipped below as null then stays NULL instead of keeping an earlier entity's value.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String valueStr = entity.getValueStr();
        if (valueStr != null) {
            stmt.bindString(2, valueStr);
        }
 
        Integer valueInt = entity.getValueInt();
        if (valueInt != null) {
            stmt.bindLong(3, valueInt);
        }
 
        Boolean valueBool = entity.getValueBool();
        if (valueBool != null) {
            // Booleans are stored as 1 or 0 in an INTEGER column; readEntity maps any nonzero
            // value back to true.
            stmt.bindLong(4, valueBool ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor; a nonzero offset reads
        // it from a wider cursor, e.g. offset 4 reads KEY from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public KeyValue readEntity(Cursor cursor, int offset) {
        KeyValue entity = new KeyValue( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // valueStr
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // valueInt
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // valueBool
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KeyValue entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValueStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValueInt(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setValueBool(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(KeyValue entity, long rowId) {
        // KEY is a TEXT column, so the SQLite row id passed in is not the key; the key already on
        // the entity is returned unchanged.
        return entity.getKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(KeyValue entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getKey();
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
