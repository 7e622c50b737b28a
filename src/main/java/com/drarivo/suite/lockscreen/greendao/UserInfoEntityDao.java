/*
 * Maps UserInfoEntity objects to the USER_INFO_ENTITY table for the greenDAO base class, with
 * USER_ID as the Long primary key and seven nullable profile columns. createTable and dropTable
 * manage the schema, bindValues copies fields into statement parameters 1 to 8, readKey and the
 * two readEntity methods copy cursor columns offset to offset + 7 back into fields, and
 * updateKeyAfterInsert stores the id SQLite assigned. One column order is shared by CREATE TABLE,
 * the Properties ordinals, the bind indexes and the cursor offsets, so a column that is added or
 * moved must change in all four.
 */
package com.drarivo.suite.lockscreen.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER_INFO_ENTITY".
*/
public class UserInfoEntityDao extends AbstractDao<UserInfoEntity, Long> {

    public static final String TABLENAME = "USER_INFO_ENTITY";

    /**
     * Properties of entity UserInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property UserId = new Property(0, Long.class, "userId", true, "USER_ID");
        public final static Property UserAvatarUrl = new Property(1, String.class, "userAvatarUrl", false, "USER_AVATAR_URL");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Gender = new Property(4, Integer.class, "gender", false, "GENDER");
        public final static Property Vip = new Property(5, Integer.class, "vip", false, "VIP");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property City = new Property(7, String.class, "city", false, "CITY");
    };


    public UserInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the call does nothing on an existing table; with false, execSQL
        // throws if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID INTEGER PRIMARY KEY aliases the SQLite row id, so a row inserted with a null
        // user id gets an id, normally one above the largest present.
        db.execSQL("CREATE TABLE " + constraint + "'USER_INFO_ENTITY' (" + //
                "'USER_ID' INTEGER PRIMARY KEY ," + // 0: userId
                "'USER_AVATAR_URL' TEXT," + // 1: userAvatarUrl
                "'IMAGE' TEXT," + // 2: image
                "'NICKNAME' TEXT," + // 3: nickname
                "'GENDER' INTEGER," + // 4: gender
                "'VIP' INTEGER," + // 5: vip
                "'BIRTHDAY' TEXT," + // 6: birthday
                "'CITY' TEXT);"); // 7: city
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_INFO_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfoEntity entity) {
        // Clearing the previous bindings makes each null field skipped below store NULL rather
        // than a value left from an earlier entity.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
 
        String userAvatarUrl = entity.getUserAvatarUrl();
        if (userAvatarUrl != null) {
            stmt.bindString(2, userAvatarUrl);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            // Integer values are widened to long for bindLong; the parameter index is the property
            // ordinal plus one, e.g. gender with ordinal 4 binds to 5.
            stmt.bindLong(5, gender);
        }
 
        Integer vip = entity.getVip();
        if (vip != null) {
            stmt.bindLong(6, vip);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; with offset 0 that is column 0,
        // USER_ID.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfoEntity readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first because every field may be null; GENDER and
        // VIP are read with getInt since they were written from Integer fields.
        UserInfoEntity entity = new UserInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userAvatarUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // gender
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // vip
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthday
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // city
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfoEntity entity, int offset) {
        // Fills an existing instance with the same column-to-field mapping as the constructor
        // path, overwriting every field including the key.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserAvatarUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setVip(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserInfoEntity entity, long rowId) {
        // Because USER_ID aliases the row id, rowId is the user id of the inserted row; e.g. a
        // first insert with a null user id into an empty table stores 1 here.
        entity.setUserId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserInfoEntity entity) {
        // A null entity yields a null key, and so does an entity whose user id is still null.
        if(entity != null) {
            return entity.getUserId();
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
