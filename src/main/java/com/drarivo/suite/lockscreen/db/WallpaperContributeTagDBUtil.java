/*
 * Caches the wallpaper contribution tag list in the shared SQLite file through one lazily created
 * greenDAO session. To replace the list fully, call deleteTagList and then insertOrUpdateTagList.
 * The insert only adds or overwrites rows by key, so tags missing from the new list would
 * otherwise stay. getTagList returns whatever rows are stored.
 */
package com.drarivo.suite.lockscreen.db;

import de.greenrobot.dao.query.QueryBuilder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drarivo.suite.lockscreen.greendao.DaoMaster;
import com.drarivo.suite.lockscreen.greendao.DaoSession;
import com.drarivo.suite.lockscreen.greendao.WallpaperContributeTagEntity;

import java.util.List;

/**
 * Description:  wallpaper_contribute_tag DB
 */
public class WallpaperContributeTagDBUtil {

    private static WallpaperContributeTagDBUtil wallpaperContributeTagDBUtil;

    private DaoSession mDaoSession;
    private Context mContext;

    private WallpaperContributeTagDBUtil(Context context) {
        super();
        mContext = context.getApplicationContext();
        MigrationOpenHelper helper = new MigrationOpenHelper(context, "zuimei.lockscreen.sqlite", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
    }

    /**
     * Synchronized lazy creation; the first caller's context opens the database and later contexts
     * are ignored.
     */
    public static synchronized WallpaperContributeTagDBUtil getInstance(Context context) {
        if(wallpaperContributeTagDBUtil == null) {
            wallpaperContributeTagDBUtil = new WallpaperContributeTagDBUtil(context);
        }
        return wallpaperContributeTagDBUtil;
    }

    public void deleteTagList() {
        mDaoSession.getWallpaperContributeTagEntityDao().deleteAll();
    }

    /**
     * No filter or ordering is set, so every tag row comes back in the DAO's default order; an
     * empty table gives an empty list.
     */
    public List<WallpaperContributeTagEntity> getTagList() {
        QueryBuilder<WallpaperContributeTagEntity> queryBuilder = mDaoSession.getWallpaperContributeTagEntityDao().queryBuilder();
        return queryBuilder.list();
    }

    /**
     * A null list is skipped. A non-null one is written in a single transaction, so a failure
     * part-way stores none of it.
     */
    public void insertOrUpdateTagList(List<WallpaperContributeTagEntity> list) {
        if (list != null) {
            mDaoSession.getWallpaperContributeTagEntityDao().insertOrReplaceInTx(list);
        }
    }

}
