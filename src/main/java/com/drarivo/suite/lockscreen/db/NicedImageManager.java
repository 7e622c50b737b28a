/*
 * Records and looks up, per user, which images have been marked niced, in the
 * zuimei.lockscreen.sqlite greenDAO database. One lazily created instance holds a DaoSession.
 * Opening the database through MigrationOpenHelper runs any pending schema scripts on first use.
 */
package com.drarivo.suite.lockscreen.db;

import de.greenrobot.dao.query.WhereCondition;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drarivo.suite.lockscreen.greendao.DaoMaster;
import com.drarivo.suite.lockscreen.greendao.DaoSession;
import com.drarivo.suite.lockscreen.greendao.NicedImageEntity;
import com.drarivo.suite.lockscreen.greendao.NicedImageEntityDao;

public class NicedImageManager {

    private static NicedImageManager instance;

    public static synchronized NicedImageManager getInstance(Context context) {
        if (instance == null) {
            instance = new NicedImageManager(context);
        }
        return instance;
    }

    private DaoSession session;
    private Context context;

    private NicedImageManager(Context context) {
        this.context = context.getApplicationContext();
        SQLiteDatabase db = new MigrationOpenHelper(context, "zuimei.lockscreen.sqlite", null).getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        session = daoMaster.newSession();
    }


    public boolean isNiced(long wallpaperId, int userId) {
       // True only when one row matches the image, the user and IsNiced=true together; a stored
       // row with IsNiced false counts as not niced.
       return session.getNicedImageEntityDao().queryBuilder().where(NicedImageEntityDao.Properties.ImageId.eq(wallpaperId), new WhereCondition[]{NicedImageEntityDao.Properties.UserId.eq(userId), NicedImageEntityDao.Properties.IsNiced.eq(true)}).count() > 0;
    }

    public void markNiced(long imageId, long userId) {
        // Always writes IsNiced=true, replacing any existing row with the same key.
        session.getNicedImageEntityDao().insertOrReplace(new NicedImageEntity(imageId, userId, true));
    }

}
