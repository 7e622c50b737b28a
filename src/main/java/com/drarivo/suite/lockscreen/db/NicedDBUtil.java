/*
 * Records which images a user has liked, in the SQLite file that the other db helpers also open.
 * The first getInstance call opens a writable database through MigrationOpenHelper and starts a
 * greenDAO session. insertNicedImage writes a row whose flag is true, and isNicedByImageUser
 * counts the rows that match the image, the user and that flag.
 */
package com.drarivo.suite.lockscreen.db;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drarivo.suite.lockscreen.greendao.DaoMaster;
import com.drarivo.suite.lockscreen.greendao.DaoSession;
import com.drarivo.suite.lockscreen.greendao.NicedImageEntity;
import com.drarivo.suite.lockscreen.greendao.NicedImageEntityDao;

public class NicedDBUtil {

    private static NicedDBUtil nicedDBUtil;

    /**
     * Only the application context is kept, so the long-lived singleton holds no activity. The
     * database is opened here, so the first getInstance call pays the cost of opening it.
     */
    private NicedDBUtil(Context context) {
        super();
        mContext = context.getApplicationContext();
        MigrationOpenHelper helper = new MigrationOpenHelper(context, "zuimei.lockscreen.sqlite", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
    }

    private DaoSession mDaoSession;
    private Context mContext;

    /**
     * Synchronized so that concurrent first calls build a single instance; the context given on
     * later calls is ignored.
     */
    public static synchronized NicedDBUtil getInstance(Context context) {
        if(nicedDBUtil == null) {
            nicedDBUtil = new NicedDBUtil(context);
        }
        return nicedDBUtil;
    }

    //已赞图片关联
    public void insertNicedImage(long imageId, long userId) {
        NicedImageEntity nicedImageEntity = new NicedImageEntity(imageId, userId, true);
        mDaoSession.getNicedImageEntityDao().insertOrReplace(nicedImageEntity);
    }

    public boolean isNicedByImageUser(long imageId, int userId) {
        QueryBuilder<NicedImageEntity> queryBuilder = mDaoSession.getNicedImageEntityDao().queryBuilder();
        queryBuilder.where(NicedImageEntityDao.Properties.ImageId.eq(imageId),
                new WhereCondition[]{NicedImageEntityDao.Properties.UserId.eq(userId), NicedImageEntityDao.Properties.IsNiced.eq(true)});
        // The flag is part of the filter, so a row for the pair with the flag false still gives
        // false.
        return queryBuilder.count() > 0;
    }
}
