/*
 * Central greenDAO entry point for schema version 2. The static helpers create or drop the tables
 * of the listed DAOs, and OpenHelper creates them when a database is new. The constructor
 * registers DAO classes into a shared config map. A DaoMaster is built on an open SQLiteDatabase,
 * and each newSession call then builds a DaoSession from that map.
 */
package com.drarivo.suite.lockscreen.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper as the database version, so raising it makes Android call the
     * subclass's onUpgrade on older databases.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        WallpaperEntityDao.createTable(db, ifNotExists);
        CategoryEntity2Dao.createTable(db, ifNotExists);
        WallpaperDescriptionEntityDao.createTable(db, ifNotExists);
        UsedDescriptionEntityDao.createTable(db, ifNotExists);
        WallpaperContributeTagEntityDao.createTable(db, ifNotExists);
        NicedImageEntityDao.createTable(db, ifNotExists);
        UserInfoEntityDao.createTable(db, ifNotExists);
        KeyValueDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        WallpaperEntityDao.dropTable(db, ifExists);
        CategoryEntity2Dao.dropTable(db, ifExists);
        WallpaperDescriptionEntityDao.dropTable(db, ifExists);
        UsedDescriptionEntityDao.dropTable(db, ifExists);
        WallpaperContributeTagEntityDao.dropTable(db, ifExists);
        NicedImageEntityDao.dropTable(db, ifExists);
        UserInfoEntityDao.dropTable(db, ifExists);
        KeyValueDao.dropTable(db, ifExists);
    }

    /**
     * Declared abstract with no onUpgrade, because SQLiteOpenHelper leaves that method abstract
     * and each subclass must supply it.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false, so a table that already exists raises an SQL error instead of being
            // silently kept.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(WallpaperEntityDao.class);
        registerDaoClass(CategoryEntity2Dao.class);
        registerDaoClass(WallpaperDescriptionEntityDao.class);
        registerDaoClass(UsedDescriptionEntityDao.class);
        registerDaoClass(WallpaperContributeTagEntityDao.class);
        registerDaoClass(NicedImageEntityDao.class);
        registerDaoClass(UserInfoEntityDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so loading the same key twice in one
        // session returns one object. The overload below lets the caller pick the scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
