/*
 * Holds one DAO per registered entity type for a single session on a shared SQLiteDatabase. The
 * constructor copies each DaoConfig from the master's map and gives each copy its own identity
 * scope of the requested type. It then builds each DAO on its copy and registers it under its
 * entity class, so the AbstractDaoSession base can route entity operations to the right DAO. The
 * getters return those same instances for the session's lifetime.
 */
package com.drarivo.suite.lockscreen.greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. The identity scope lives here, so it is not
     * shared with other sessions.
     */
    private final DaoConfig wallpaperEntityDaoConfig;
    private final DaoConfig categoryEntity2DaoConfig;
    private final DaoConfig wallpaperDescriptionEntityDaoConfig;
    private final DaoConfig usedDescriptionEntityDaoConfig;
    private final DaoConfig wallpaperContributeTagEntityDaoConfig;
    private final DaoConfig nicedImageEntityDaoConfig;
    private final DaoConfig userInfoEntityDaoConfig;

    /**
     * Created once in the constructor, so each getter always returns the same instance.
     */
    private final WallpaperEntityDao wallpaperEntityDao;
    private final CategoryEntity2Dao categoryEntity2Dao;
    private final WallpaperDescriptionEntityDao wallpaperDescriptionEntityDao;
    private final UsedDescriptionEntityDao usedDescriptionEntityDao;
    private final WallpaperContributeTagEntityDao wallpaperContributeTagEntityDao;
    private final NicedImageEntityDao nicedImageEntityDao;
    private final UserInfoEntityDao userInfoEntityDao;

    /**
     * The same scope type applies to all seven DAOs, and daoConfigMap must hold a config for each
     * of them.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the master's shared config. If a DAO class
        // is missing from the map, get returns null and this line throws NullPointerException.
        wallpaperEntityDaoConfig = daoConfigMap.get(WallpaperEntityDao.class).clone();
        // Session keeps a cache of loaded entities by key, while None keeps no cache.
        wallpaperEntityDaoConfig.initIdentityScope(type);

        categoryEntity2DaoConfig = daoConfigMap.get(CategoryEntity2Dao.class).clone();
        categoryEntity2DaoConfig.initIdentityScope(type);

        wallpaperDescriptionEntityDaoConfig = daoConfigMap.get(WallpaperDescriptionEntityDao.class).clone();
        wallpaperDescriptionEntityDaoConfig.initIdentityScope(type);

        usedDescriptionEntityDaoConfig = daoConfigMap.get(UsedDescriptionEntityDao.class).clone();
        usedDescriptionEntityDaoConfig.initIdentityScope(type);

        wallpaperContributeTagEntityDaoConfig = daoConfigMap.get(WallpaperContributeTagEntityDao.class).clone();
        wallpaperContributeTagEntityDaoConfig.initIdentityScope(type);

        nicedImageEntityDaoConfig = daoConfigMap.get(NicedImageEntityDao.class).clone();
        nicedImageEntityDaoConfig.initIdentityScope(type);

        userInfoEntityDaoConfig = daoConfigMap.get(UserInfoEntityDao.class).clone();
        userInfoEntityDaoConfig.initIdentityScope(type);

        // Each DAO is built on a config whose scope is already set, because AbstractDao takes its
        // identity scope from the config when it is constructed.
        wallpaperEntityDao = new WallpaperEntityDao(wallpaperEntityDaoConfig, this);
        categoryEntity2Dao = new CategoryEntity2Dao(categoryEntity2DaoConfig, this);
        wallpaperDescriptionEntityDao = new WallpaperDescriptionEntityDao(wallpaperDescriptionEntityDaoConfig, this);
        usedDescriptionEntityDao = new UsedDescriptionEntityDao(usedDescriptionEntityDaoConfig, this);
        wallpaperContributeTagEntityDao = new WallpaperContributeTagEntityDao(wallpaperContributeTagEntityDaoConfig, this);
        nicedImageEntityDao = new NicedImageEntityDao(nicedImageEntityDaoConfig, this);
        userInfoEntityDao = new UserInfoEntityDao(userInfoEntityDaoConfig, this);

        // Mapping entity classes to DAOs lets generic session calls, such as insert or delete on a
        // CategoryEntity2, reach categoryEntity2Dao.
        registerDao(WallpaperEntity.class, wallpaperEntityDao);
        registerDao(CategoryEntity2.class, categoryEntity2Dao);
        registerDao(WallpaperDescriptionEntity.class, wallpaperDescriptionEntityDao);
        registerDao(UsedDescriptionEntity.class, usedDescriptionEntityDao);
        registerDao(WallpaperContributeTagEntity.class, wallpaperContributeTagEntityDao);
        registerDao(NicedImageEntity.class, nicedImageEntityDao);
        registerDao(UserInfoEntity.class, userInfoEntityDao);
    }

    public WallpaperEntityDao getWallpaperEntityDao() {
        return wallpaperEntityDao;
    }

    public CategoryEntity2Dao getCategoryEntity2Dao() {
        return categoryEntity2Dao;
    }

    public WallpaperDescriptionEntityDao getWallpaperDescriptionEntityDao() {
        return wallpaperDescriptionEntityDao;
    }

    public UsedDescriptionEntityDao getUsedDescriptionEntityDao() {
        return usedDescriptionEntityDao;
    }

    public WallpaperContributeTagEntityDao getWallpaperContributeTagEntityDao() {
        return wallpaperContributeTagEntityDao;
    }

    public NicedImageEntityDao getNicedImageEntityDao() {
        return nicedImageEntityDao;
    }

    public UserInfoEntityDao getUserInfoEntityDao() {
        return userInfoEntityDao;
    }
}
