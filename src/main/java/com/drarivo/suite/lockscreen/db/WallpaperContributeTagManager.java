/*
 * Caches the list of contribute tags in the lock-screen database: a caller can clear the table,
 * save a fresh list and later load it back. One lazily created instance holds the DaoSession.
 */
package com.drarivo.suite.lockscreen.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drarivo.suite.lockscreen.greendao.DaoMaster;
import com.drarivo.suite.lockscreen.greendao.DaoSession;
import com.drarivo.suite.lockscreen.greendao.WallpaperContributeTagEntity;

import java.util.List;

public class WallpaperContributeTagManager {

    private static WallpaperContributeTagManager instance;

    public static synchronized WallpaperContributeTagManager getInstance(Context context) {
        if (instance == null) {
            instance = new WallpaperContributeTagManager(context);
        }
        return instance;
    }

    private DaoSession session;
    private Context context;

    private WallpaperContributeTagManager(Context context) {
        this.context = context.getApplicationContext();
        SQLiteDatabase db = new MigrationOpenHelper(context, "zuimei.lockscreen.sqlite", null).getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        session = daoMaster.newSession();
    }

    public void saveTags(List<WallpaperContributeTagEntity> tags){
        if (tags != null){
            // The whole list is written in one transaction; a null list is ignored, not treated as
            // a clear.
            session.getWallpaperContributeTagEntityDao().insertOrReplaceInTx(tags);
        }
    }

    public void clearTags(){
        session.getWallpaperContributeTagEntityDao().deleteAll();
    }

    public List<WallpaperContributeTagEntity> loadTags(){
        // Returns every stored row in the database's own order, with no sorting or limit.
        return session.getWallpaperContributeTagEntityDao().queryBuilder().list();
    }

}
