/*
 * Stores user profile rows in the zuimei.lockscreen.sqlite database through greenDAO and reads
 * back a user's avatar image URL. A single lazily built instance keeps one DaoSession for all
 * calls.
 */
package com.drarivo.suite.lockscreen.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drarivo.suite.lockscreen.greendao.DaoMaster;
import com.drarivo.suite.lockscreen.greendao.DaoSession;
import com.drarivo.suite.lockscreen.greendao.UserInfoEntity;
import com.drarivo.suite.lockscreen.greendao.UserInfoEntityDao;

public class UserInfoManager {

    private static UserInfoManager instance;

    public static synchronized UserInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoManager(context);
        }
        return instance;
    }

    private DaoSession session;
    private Context context;

    private UserInfoManager(Context context) {
        this.context = context.getApplicationContext();
        SQLiteDatabase db = new MigrationOpenHelper(context, "zuimei.lockscreen.sqlite", null).getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        session = daoMaster.newSession();
    }


    public String getAvatarUrl(long userId) {
        // unique() expects at most one row per UserId; when there is none, the method returns an
        // empty string instead of null.
        UserInfoEntity entity = session.getUserInfoEntityDao().queryBuilder().where(UserInfoEntityDao.Properties.UserId.eq(userId)).unique();

        if (entity != null) {
            return entity.getImage();
        } else {
            return "";
        }
    }


    public void saveUserInfo(UserInfoEntity entity) {
        // Replaces an existing row with the same key instead of failing.
        session.getUserInfoEntityDao().insertOrReplace(entity);
    }

}
