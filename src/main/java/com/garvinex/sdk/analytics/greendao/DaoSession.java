/*
 * Builds the AnalysisModelDao for one session from the config that DaoMaster registered.
 */
package com.garvinex.sdk.analytics.greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final AnalysisModelDao analysisModelDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives this session its own identity scope; get returns null and this line throws
        // if DaoMaster did not register AnalysisModelDao.
        DaoConfig config = daoConfigMap.get(AnalysisModelDao.class).clone();
        config.initIdentityScope(type);
        analysisModelDao = new AnalysisModelDao(config, this);
        registerDao(AnalysisModel.class, analysisModelDao);
    }

    public AnalysisModelDao getAnalysisModelDao() {
        return analysisModelDao;
    }
}
