/*
 * Local cache for wallpapers, their categories and their descriptions, all kept in the shared
 * SQLite file. Wallpaper rows share one table and are told apart by a numeric Type column. Each
 * reader selects one type, sorts and limits it, and converts the entities to Wallpaper models;
 * writers convert models back with the type they are given. Types 4 and 5 are tracked per
 * wallpaper by saveLikedByWallpaperRandom and isBeViewedByWallpaperRandom.
 * importWallpapersToDbIfNeeded seeds type 0 rows when the table is empty.
 */
package com.drarivo.suite.lockscreen.db;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.Property;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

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
import com.garvinex.suite.utils.io.StreamUtils;
import com.drarivo.suite.lockscreen.restful.ServerConfig;
import com.garvinex.suite.utils.prefs.SharedPrefs;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:  wallpaper DB
 */
public class WallpaperDBUtil {

	private static WallpaperDBUtil wallpaperDBUtil;
	/**
	 * Preference key holding JSON with base_url and images; the seed import reads it first and
	 * blanks it once the insert succeeds.
	 */
	private static final String CACHED_WALLPAPER_DATA = "cached_wallpaper_data";
	
	private DaoSession mDaoSession;
	Context mContext;
	
	private WallpaperDBUtil(Context context) {
		super();
		mContext = context.getApplicationContext();
		MigrationOpenHelper helper = new MigrationOpenHelper(context, "zuimei.lockscreen.sqlite", null);
		SQLiteDatabase db = helper.getWritableDatabase();
		DaoMaster daoMaster = new DaoMaster(db);
		mDaoSession = daoMaster.newSession();
	}
	
	/**
	 * Created once under the class lock; later contexts are ignored, and every caller shares one
	 * session.
	 */
	public static synchronized WallpaperDBUtil getInstance(Context context) {
		if(wallpaperDBUtil == null) {
			wallpaperDBUtil = new WallpaperDBUtil(context);
		}
		return wallpaperDBUtil;
	}
	
	/**
	 * Removes every category row; to replace the set, call this and then insertOrUpdateCategory,
	 * which only adds or overwrites by key.
	 */
	public void cleanCategory() {
		mDaoSession.getCategoryEntity2Dao().deleteAll();
	}

	public void insertOrUpdateCategory(List<CategoryEntity2> categoryEntities) {
		if (categoryEntities != null) {
			mDaoSession.getCategoryEntity2Dao().insertOrReplaceInTx(categoryEntities);
		}
	}
	
	public List<CategoryEntity2> queryCategories() {
		return mDaoSession.getCategoryEntity2Dao().queryBuilder().list();
	}

	public List<Wallpaper> getCachedWallpapers(long tagId, int pageSize) {
		QueryBuilder<WallpaperEntity> queryBuilder = mDaoSession.getWallpaperEntityDao().queryBuilder();
		queryBuilder.where(WallpaperEntityDao.Properties.Type.eq(0), new WhereCondition[0]);
		// Newest Pub_date first, capped at pageSize: with 50 stored type 0 rows and a pageSize of
		// 20, the 20 latest come back.
		queryBuilder.orderDesc(WallpaperEntityDao.Properties.Pub_date).limit(pageSize);
		List<WallpaperEntity> wallpapers = queryBuilder.list();
		return Wallpaper.convertFromWallpaperEntities(mContext, wallpapers);
	}

	public List<Wallpaper> getCachedWallpapersByHotContribute(int pageSize) {
		QueryBuilder<WallpaperEntity> queryBuilder = mDaoSession.getWallpaperEntityDao().queryBuilder();
		queryBuilder.where(WallpaperEntityDao.Properties.Type.eq(1), new WhereCondition[0]);
		// WallpaperId breaks ties between equal Update_time values, so the page order stays the
		// same from call to call; the type 2 reader below uses the same order.
		queryBuilder.orderDesc(WallpaperEntityDao.Properties.Update_time, WallpaperEntityDao.Properties.WallpaperId).limit(pageSize);
		List<WallpaperEntity> wallpapers = queryBuilder.list();
		return Wallpaper.convertFromWallpaperEntities(mContext, wallpapers);
	}

	public List<Wallpaper> getCachedWallpapersByPhotography(int pageSize) {
		QueryBuilder<WallpaperEntity> queryBuilder = mDaoSession.getWallpaperEntityDao().queryBuilder();
		queryBuilder.where(WallpaperEntityDao.Properties.Type.eq(2), new WhereCondition[0]);
		queryBuilder.orderDesc(WallpaperEntityDao.Properties.Update_time, WallpaperEntityDao.Properties.WallpaperId).limit(pageSize);
		List<WallpaperEntity> wallpapers = queryBuilder.list();
		return Wallpaper.convertFromWallpaperEntities(mContext, wallpapers);
	}

	public List<Wallpaper> getLovedWallpapersByRandom() {
		QueryBuilder<WallpaperEntity> queryBuilder = mDaoSession.getWallpaperEntityDao().queryBuilder();
		queryBuilder.where(WallpaperEntityDao.Properties.Type.eq(4), new WhereCondition[0]);
		// All type 4 rows, oldest Update_time first, with no limit.
		queryBuilder.orderAsc(new Property[]{WallpaperEntityDao.Properties.Update_time});
		List<WallpaperEntity> wallpapers = queryBuilder.list();
		return Wallpaper.convertFromWallpaperEntities(mContext, wallpapers);
	}

	public void updateWallpaper(Wallpaper wallpaper) {
		// The wallpaper's own type picks the set the row joins; a row with the same key is
		// overwritten.
		WallpaperEntity entity = Wallpaper.convertToWallpaperEntity(wallpaper, wallpaper.getType());
		mDaoSession.getWallpaperEntityDao().insertOrReplace(entity);
	}

	public Wallpaper getNewestWallpaper() {
		QueryBuilder<WallpaperEntity> queryBuilder = mDaoSession.getWallpaperEntityDao().queryBuilder();
		queryBuilder.where(WallpaperEntityDao.Properties.Type.eq(6), new WhereCondition[0]);
		// At most the one type 6 row with the latest Pub_date; null when none is stored.
		queryBuilder.limit(1).orderDesc(WallpaperEntityDao.Properties.Pub_date);
		final List<WallpaperEntity> wallpapers = queryBuilder.list();
		if (wallpapers.size() > 0) {
			return new Wallpaper(wallpapers.get(0), false);
		}
		return null;
	}

 	public List<WallpaperDescription> getHotDescriptionsData(long wallpaperId) {
		QueryBuilder<WallpaperDescriptionEntity> queryBuilder = mDaoSession.getWallpaperDescriptionEntityDao().queryBuilder();
		queryBuilder.where(WallpaperDescriptionEntityDao.Properties.WallpaperId.eq(wallpaperId),
				new WhereCondition[]{WallpaperDescriptionEntityDao.Properties.View_times.gt(50)});
		queryBuilder.orderDesc(WallpaperDescriptionEntityDao.Properties.View_times).limit(40);
		final List<WallpaperDescriptionEntity> descriptionEntityList = queryBuilder.list();
 		List<WallpaperDescription> descriptions = WallpaperDescription.convertFromWallpaperDescriptionEntities(descriptionEntityList);
		return descriptions;
	}

	public void setCachedWallpaperData(List<Wallpaper> wallpapers, int type) {
		// Errors are printed and reported through the analytics agent rather than thrown. The
		// batch is written in one transaction, so a failure leaves the cache unchanged and the
		// caller is not told.
		try {
			mDaoSession.getWallpaperEntityDao().insertOrReplaceInTx(Wallpaper.convertToWallpaperEntities(wallpapers, type));
		} catch (Throwable e) {
			e.printStackTrace();
			MobclickAgent.reportError(mContext, "WallpaperDBUtil setCachedWallpaperData error " + e.toString());
		}
	}

	public void setCachedDescriptionsData(List<WallpaperDescription> descriptions, long wallpaperId) {
		try {
			mDaoSession.getWallpaperDescriptionEntityDao().insertOrReplaceInTx(WallpaperDescription.convertToWallpaperEntities(descriptions, wallpaperId));
		} catch (Throwable e) {
			e.printStackTrace();
			MobclickAgent.reportError(mContext, "WallpaperDBUtil setCachedDescriptionsData error " + e.toString());
		}
	}

	public boolean hasPostUsedDescriptionIdToServer(long usedDescriptionId) {
		QueryBuilder<UsedDescriptionEntity> queryBuilder = mDaoSession.getUsedDescriptionEntityDao().queryBuilder();
		queryBuilder.where(UsedDescriptionEntityDao.Properties.Id.eq(usedDescriptionId), new WhereCondition[0]);
		// True once insertUsedDescriptionId has stored a row with this id.
		return queryBuilder.count() > 0;
	}

	public void insertUsedDescriptionId(long usedDescriptionId) {
		UsedDescriptionEntity usedDescriptionEntity = new UsedDescriptionEntity(usedDescriptionId);
		mDaoSession.getUsedDescriptionEntityDao().insertOrReplace(usedDescriptionEntity);
	}

	public boolean isBeViewedByWallpaperRandom(long wallpaperId) {
		// Starts true, but any thrown error turns it false. Otherwise the result is true exactly
		// when a row with this id has type 4 or type 5.
		boolean result = true;
		try {
		QueryBuilder<WallpaperEntity> queryBuilder = mDaoSession.getWallpaperEntityDao().queryBuilder();
		// matches entries of type 4 or type 5
		result = queryBuilder.where(WallpaperEntityDao.Properties.WallpaperId.eq(wallpaperId),
				new WhereCondition[]{queryBuilder.or(WallpaperEntityDao.Properties.Type.eq(4),
						WallpaperEntityDao.Properties.Type.eq(5), new WhereCondition[0])}).count() > 0;
		} catch (Throwable e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	public void saveLikedByWallpaperRandom(Wallpaper wallpaper, int which) {
		try {
			// With which 4, a type 4 row is added only when none exists yet for this wallpaper, so
			// repeated calls leave the first row alone. With which 5, each existing type 4 row
			// becomes type 5. Any other value does nothing, and every error is swallowed.
			if (which == 4) {
				boolean hasPrepared = mDaoSession.getWallpaperEntityDao().queryBuilder()
						.where(WallpaperEntityDao.Properties.WallpaperId.eq(wallpaper.getId()),
								new WhereCondition[]{WallpaperEntityDao.Properties.Type.eq(which)}).count() > 0;
				if (!hasPrepared) {
					WallpaperEntity wallpaperEntity = Wallpaper.convertToWallpaperEntity(wallpaper, which);
					mDaoSession.getWallpaperEntityDao().insertOrReplace(wallpaperEntity);
				}
			} else if (which == 5) {
				List<WallpaperEntity> wallpaperEntities = mDaoSession.getWallpaperEntityDao().queryBuilder()
						.where(WallpaperEntityDao.Properties.WallpaperId.eq(wallpaper.getId()),
								new WhereCondition[]{WallpaperEntityDao.Properties.Type.eq(4)}).list();
				for (int i = 0; i < wallpaperEntities.size(); ++i) {
					WallpaperEntity wallpaperEntity = wallpaperEntities.get(i);
					// The row is deleted and then reinserted with type 5. If the reinsert throws,
					// the error is ignored and the wallpaper is left with neither row.
					mDaoSession.getWallpaperEntityDao().delete(wallpaperEntity);
					wallpaperEntity.setType(5);
					try {
						mDaoSession.getWallpaperEntityDao().insertOrReplace(wallpaperEntity);
					} catch (Throwable e) {}
				}
			}
		} catch (Throwable e) {}
	}

	public void importWallpapersToDbIfNeeded() {
		final WallpaperEntityDao wallpaperEntityDao = mDaoSession.getWallpaperEntityDao();
		// The table count runs on the calling thread; reading, parsing and inserting run on a new
		// thread, so the caller returns at once.
		if (wallpaperEntityDao.count() == 0) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					String defaultData = SharedPrefs.getInstance(mContext).getString(CACHED_WALLPAPER_DATA, "");
					// Saved JSON takes priority. The bundled asset is read only when the
					// preference is empty, and its URL prefix is swapped for ServerConfig.rewrite
					// of that prefix.
					if (TextUtils.isEmpty(defaultData)) {
						try {
							defaultData = StreamUtils.readString(mContext.getAssets().open("default_data.txt"),
									"utf-8").replace("http://vendor.example", ServerConfig.rewrite("http://vendor.example"));
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// If the asset could not be read, defaultData is still empty, and the
					// JSONObject constructor throws. The import then ends without writing
					// anything.
					try {
						JSONObject jsonObject = new JSONObject(defaultData);
						String baseUrl = jsonObject.optString("base_url");
						JSONArray cachedTopics = jsonObject.optJSONArray("images");
						// Pictures are built with the screen's display metrics and base_url; a
						// missing images array is passed on as null.
						List<Wallpaper> wallpapers = Wallpaper.parsePictures(mContext, mContext.getResources().getDisplayMetrics(), cachedTopics, baseUrl, 0);

						List<WallpaperEntity> wallpaperEntities = Wallpaper.convertToWallpaperEntities(wallpapers, 0);

						wallpaperEntityDao.insertOrReplaceInTx(wallpaperEntities);

						// Blanked only after the insert, so a parse or insert failure keeps the
						// saved JSON for a later import.
						SharedPrefs.getInstance(mContext).putString(CACHED_WALLPAPER_DATA, "");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}).start();;
		}
	}

}
