/*
 * Persists wallpapers, categories, per-wallpaper descriptions and used description ids in the
 * zuimei.lockscreen.sqlite greenDAO database. Wallpaper rows carry an integer type that splits one
 * table into several lists: each load method filters on one type, and saveWallpaperByType moves a
 * wallpaper from type 4 to type 5. The Wallpaper and WallpaperDescription models are converted to
 * entities on save and back on load. One lazily created instance owns the DaoSession.
 */
package com.drarivo.suite.lockscreen.db;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;
import com.drarivo.suite.lockscreen.greendao.DaoMaster;
import com.drarivo.suite.lockscreen.greendao.DaoSession;
import com.drarivo.suite.lockscreen.greendao.UsedDescriptionEntity;
import com.drarivo.suite.lockscreen.greendao.UsedDescriptionEntityDao;
import com.drarivo.suite.lockscreen.greendao.WallpaperDescriptionEntity;
import com.drarivo.suite.lockscreen.greendao.WallpaperDescriptionEntityDao;
import com.drarivo.suite.lockscreen.greendao.WallpaperEntity;
import com.drarivo.suite.lockscreen.greendao.WallpaperEntityDao;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.model.WallpaperDescription;

import java.util.List;

public class WallpaperDbManager {

    private static WallpaperDbManager instance;

    public static synchronized WallpaperDbManager getInstance(Context context) {
        if (instance == null) {
            instance = new WallpaperDbManager(context);
        }
        return instance;
    }

    private DaoSession session;
    /**
     * Application context, used for error reporting and for converting entities back to Wallpaper
     * objects.
     */
    Context context;

    private WallpaperDbManager(Context context) {
        this.context = context.getApplicationContext();
        SQLiteDatabase db = new MigrationOpenHelper(context, "zuimei.lockscreen.sqlite", null).getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        session = daoMaster.newSession();
    }

    public void saveCategories(List<CategoryEntity2> categories){
        if (categories != null){
            // Written in one transaction, replacing rows with matching keys; null does nothing.
            session.getCategoryEntity2Dao().insertOrReplaceInTx(categories);
        }
    }

    public void clearCategories(){
        session.getCategoryEntity2Dao().deleteAll();
    }

    public List<CategoryEntity2> loadCategories(){
        return session.getCategoryEntity2Dao().queryBuilder().list();
    }

    public void saveWallpaper(Wallpaper wallpaper) {
        // Stores the wallpaper's own type, unlike saveWallpapers, where one type argument applies
        // to the whole list.
        session.getWallpaperEntityDao().insertOrReplace(Wallpaper.convertToWallpaperEntity(wallpaper, wallpaper.getType()));
    }

    public void saveWallpapers(List<Wallpaper> wallpapers, int type) {
        // Conversion or insert errors are printed and reported to Umeng analytics, then swallowed,
        // so callers see no failure.
        try {
            session.getWallpaperEntityDao().insertOrReplaceInTx(Wallpaper.convertToWallpaperEntities(wallpapers, type));
        } catch (Throwable e) {
            e.printStackTrace();
            MobclickAgent.reportError(context, "WallpaperDBUtil setCachedWallpaperData error " + e.toString());
        }
    }

    public void saveDescriptions(List<WallpaperDescription> wallpaperDescriptions, long wallpaperId) {
        try {
            session.getWallpaperDescriptionEntityDao().insertOrReplaceInTx(WallpaperDescription.convertToWallpaperEntities(wallpaperDescriptions, wallpaperId));
        } catch (Throwable e) {
            e.printStackTrace();
            MobclickAgent.reportError(context, "WallpaperDBUtil setCachedDescriptionsData error " + e.toString());
        }
    }

    public List<WallpaperDescription> loadDescriptions(long wallpaperId) {
        QueryBuilder<WallpaperDescriptionEntity> queryBuilder = session.getWallpaperDescriptionEntityDao().queryBuilder();
        // Only descriptions of this wallpaper with more than 50 views qualify, so exactly 50 is
        // left out; at most the 40 most viewed are returned, highest first.
        queryBuilder.where(WallpaperDescriptionEntityDao.Properties.WallpaperId.eq(wallpaperId), new WhereCondition[]{WallpaperDescriptionEntityDao.Properties.View_times.gt(50)});
        return WallpaperDescription.convertFromWallpaperDescriptionEntities(queryBuilder.orderDesc(WallpaperDescriptionEntityDao.Properties.View_times).limit(40).list());
    }

    public void saveUsedDescription(long descriptionId) {
        // Stores the id as a row so isUsedDescription can test membership; saving an id twice
        // replaces the row instead of adding another.
        session.getUsedDescriptionEntityDao().insertOrReplace(new UsedDescriptionEntity(descriptionId));
    }

    public boolean isUsedDescription(long descriptionId) {
        return session.getUsedDescriptionEntityDao().queryBuilder().where(UsedDescriptionEntityDao.Properties.Id.eq(descriptionId)).count() > 0;
    }

    public Wallpaper loadLatestWallpaper() {
        // Newest Pub_date among type 6 rows; an empty result gives null, so callers must check.
        List<WallpaperEntity> list = session.getWallpaperEntityDao().queryBuilder().where(WallpaperEntityDao.Properties.Type.eq(6)).limit(1).orderDesc(WallpaperEntityDao.Properties.Pub_date).list();
        return list.size() > 0 ? new Wallpaper(list.get(0), false) : null;
    }

    public List<Wallpaper> loadPublishedWallpapers(long sinceTime, int limit) {
        QueryBuilder<WallpaperEntity> queryBuilder = session.getWallpaperEntityDao().queryBuilder();
        queryBuilder.where(WallpaperEntityDao.Properties.Type.eq(0));
        List<WallpaperEntity> wallpaperEntities = queryBuilder.orderDesc(WallpaperEntityDao.Properties.Pub_date).limit(limit).list();
        return Wallpaper.convertFromWallpaperEntities(context, wallpaperEntities);
    }

    public List<Wallpaper> loadUpdatedWallpapers(int limit) {
        QueryBuilder<WallpaperEntity> queryBuilder = session.getWallpaperEntityDao().queryBuilder();
        queryBuilder.where(WallpaperEntityDao.Properties.Type.eq(1));
        // WallpaperId breaks ties between equal Update_time values, so rows updated at the same
        // time come back in the same order on every call.
        List<WallpaperEntity> wallpaperEntities = queryBuilder.orderDesc(WallpaperEntityDao.Properties.Update_time, WallpaperEntityDao.Properties.WallpaperId).limit(limit).list();
        return Wallpaper.convertFromWallpaperEntities(context, wallpaperEntities);
    }

    public List<Wallpaper> loadCachedWallpapers(int limit) {
        QueryBuilder<WallpaperEntity> queryBuilder = session.getWallpaperEntityDao().queryBuilder();
        queryBuilder.where(WallpaperEntityDao.Properties.Type.eq(2));
        // Same ordering as loadUpdatedWallpapers, applied to type 2 rows.
        List<WallpaperEntity> wallpaperEntities = queryBuilder.orderDesc(WallpaperEntityDao.Properties.Update_time, WallpaperEntityDao.Properties.WallpaperId).limit(limit).list();
        return Wallpaper.convertFromWallpaperEntities(context, wallpaperEntities);
    }

    public void saveWallpaperByType(Wallpaper wallpaper, int type) {
        // Only types 4 and 5 are handled; any other type does nothing, and every exception is
        // swallowed, so the method gives no sign of success.
        try {
            // Inserts only when this wallpaper has no type 4 row yet, so repeated calls keep one
            // entry and do not refresh its stored fields.
            if (type == 4) {
                long count = session.getWallpaperEntityDao().queryBuilder().where(WallpaperEntityDao.Properties.WallpaperId.eq(wallpaper.getId()), new WhereCondition[]{WallpaperEntityDao.Properties.Type.eq(type)}).count();
                if (!(count > 0)) {
                    session.getWallpaperEntityDao().insertOrReplace(Wallpaper.convertToWallpaperEntity(wallpaper, type));
                }
            } else if (type == 5) {
                // re-store the stored type 4 entries of this wallpaper as type 5
                List<WallpaperEntity> wallpapers = session.getWallpaperEntityDao().queryBuilder().where(WallpaperEntityDao.Properties.WallpaperId.eq(wallpaper.getId()), new WhereCondition[]{WallpaperEntityDao.Properties.Type.eq(4)}).list();
                for (int i = 0; i < wallpapers.size(); i++) {
                    WallpaperEntity entity = wallpapers.get(i);
                    // Deleting first and then inserting with type 5 drops the entry from
                    // loadFavoriteWallpapers, while hasWallpaper still finds it.
                    session.getWallpaperEntityDao().delete(entity);
                    entity.setType(5);
                    try {
                        session.getWallpaperEntityDao().insertOrReplace(entity);
                    } catch (Throwable t) {

                    }
                }
            }
        } catch (Throwable e) {

        }
    }


    public List<Wallpaper> loadFavoriteWallpapers() {
        QueryBuilder<WallpaperEntity> queryBuilder = session.getWallpaperEntityDao().queryBuilder();
        queryBuilder.where(WallpaperEntityDao.Properties.Type.eq(4));
        // Oldest Update_time comes first, and there is no limit, so the list holds every stored
        // type 4 row.
        List<WallpaperEntity> wallpaperEntities = queryBuilder.orderAsc(WallpaperEntityDao.Properties.Update_time).list();
        return Wallpaper.convertFromWallpaperEntities(context, wallpaperEntities);
    }

    public boolean hasWallpaper(long id) {
        try {
            QueryBuilder<WallpaperEntity> queryBuilder = session.getWallpaperEntityDao().queryBuilder();
            // Matches the id when it is stored as type 4 or type 5, so a wallpaper moved by
            // saveWallpaperByType still counts; a query error returns false.
            queryBuilder.where(WallpaperEntityDao.Properties.WallpaperId.eq(id), new WhereCondition[]{queryBuilder.or(WallpaperEntityDao.Properties.Type.eq(4), WallpaperEntityDao.Properties.Type.eq(5), new WhereCondition[0])});
            return queryBuilder.count() > 0;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public void seedWallpapersIfEmpty(){
        WallpaperEntityDao wallpaperDao = session.getWallpaperEntityDao();
        long count = wallpaperDao.count();
        // Counts rows of every type; the loader runs on its own thread, so the table can still be
        // empty when this method returns.
        if (count == 0){
            Thread thread = new Thread(new WallpaperCacheLoader(this, wallpaperDao));
            thread.start();
        }
    }

}
