/*
 * Stores user info rows in the shared SQLite file and looks up a user's avatar URL by user id. One
 * lazily created instance owns a greenDAO session. insterUserInfo writes or replaces a row, and
 * getUserAvatarUrl reads it back.
 */
package com.drarivo.suite.lockscreen.db;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drarivo.suite.lockscreen.greendao.DaoMaster;
import com.drarivo.suite.lockscreen.greendao.DaoSession;
import com.drarivo.suite.lockscreen.greendao.UserInfoEntity;
import com.drarivo.suite.lockscreen.greendao.UserInfoEntityDao;

public class UserDbUtil {

    private static UserDbUtil userDbUtil;

    private DaoSession mDaoSession;
    private Context mContext;

    private UserDbUtil(Context context) {
        super();
        mContext = context.getApplicationContext();
        MigrationOpenHelper helper = new MigrationOpenHelper(context, "zuimei.lockscreen.sqlite", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
    }

    /**
     * Synchronized so that concurrent first calls create one instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized UserDbUtil getInstance(Context context) {
        if(userDbUtil == null) {
            userDbUtil = new UserDbUtil(context);
        }
        return userDbUtil;
    }

    /**
     * unique() gives null when no row has this id, which yields an empty string rather than null.
     * It throws when more than one row matches, so the result is reliable only while user ids stay
     * unique.
     */
    public String getUserAvatarUrl(long userId) {
        QueryBuilder<UserInfoEntity> queryBuilder = mDaoSession.getUserInfoEntityDao().queryBuilder();
        queryBuilder.where(UserInfoEntityDao.Properties.UserId.eq(userId), new WhereCondition[0]);
        UserInfoEntity userInfoEntity = queryBuilder.unique();
        return userInfoEntity != null ? userInfoEntity.getUserAvatarUrl() : "";
    }

    public void insterUserInfo(UserInfoEntity userInfoEntity) {
        mDaoSession.getUserInfoEntityDao().insertOrReplace(userInfoEntity);
    }
}
