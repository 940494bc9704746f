/*
 * Builds one database session that owns its own copy of the five table configurations and one DAO
 * per entity type, so entities cached through this session are kept apart from other sessions. The
 * constructor clones each config from the shared map, attaches an identity scope of the requested
 * type, builds the DAO over that clone and registers it under its entity class. clear() later
 * empties those same five scopes, and the getters hand out the DAOs built once here.
 */
package com.cyrovo.health.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Kept as fields because clear() reaches each identity scope through them.
     */
    private final DaoConfig healthDataDaoConfig;
    private final DaoConfig healthReportDataDaoConfig;
    private final DaoConfig familyInfoDaoConfig;
    private final DaoConfig healthPlanDaoConfig;
    private final DaoConfig healthReportDaoConfig;

    private final HealthDataDao healthDataDao;
    private final HealthReportDataDao healthReportDataDao;
    private final FamilyInfoDao familyInfoDao;
    private final HealthPlanDao healthPlanDao;
    private final HealthReportDao healthReportDao;

    /**
     * The map must hold a config for every one of the five DAO classes; a missing entry makes get
     * return null and the clone call then throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope attaches the scope to this session's copy rather than
        // to the config held in the shared map.
        healthDataDaoConfig = daoConfigMap.get(HealthDataDao.class).clone();
        healthDataDaoConfig.initIdentityScope(type);

        healthReportDataDaoConfig = daoConfigMap.get(HealthReportDataDao.class).clone();
        healthReportDataDaoConfig.initIdentityScope(type);

        familyInfoDaoConfig = daoConfigMap.get(FamilyInfoDao.class).clone();
        familyInfoDaoConfig.initIdentityScope(type);

        healthPlanDaoConfig = daoConfigMap.get(HealthPlanDao.class).clone();
        healthPlanDaoConfig.initIdentityScope(type);

        healthReportDaoConfig = daoConfigMap.get(HealthReportDao.class).clone();
        healthReportDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, since each DAO takes its
        // config at construction.
        healthDataDao = new HealthDataDao(healthDataDaoConfig, this);
        healthReportDataDao = new HealthReportDataDao(healthReportDataDaoConfig, this);
        familyInfoDao = new FamilyInfoDao(familyInfoDaoConfig, this);
        healthPlanDao = new HealthPlanDao(healthPlanDaoConfig, this);
        healthReportDao = new HealthReportDao(healthReportDaoConfig, this);

        // Registration maps each entity class to its DAO so the base session can route
        // entity-level calls to the right DAO.
        registerDao(HealthData.class, healthDataDao);
        registerDao(HealthReportData.class, healthReportDataDao);
        registerDao(FamilyInfo.class, familyInfoDao);
        registerDao(HealthPlan.class, healthPlanDao);
        registerDao(HealthReport.class, healthReportDao);
    }
    
    /**
     * Empties the cached entities of all five DAOs; rows in the database are left as they are.
     */
    public void clear() {
        healthDataDaoConfig.getIdentityScope().clear();
        healthReportDataDaoConfig.getIdentityScope().clear();
        familyInfoDaoConfig.getIdentityScope().clear();
        healthPlanDaoConfig.getIdentityScope().clear();
        healthReportDaoConfig.getIdentityScope().clear();
    }

    public HealthDataDao getHealthDataDao() {
        return healthDataDao;
    }

    public HealthReportDataDao getHealthReportDataDao() {
        return healthReportDataDao;
    }

    public FamilyInfoDao getFamilyInfoDao() {
        return familyInfoDao;
    }

    public HealthPlanDao getHealthPlanDao() {
        return healthPlanDao;
    }

    public HealthReportDao getHealthReportDao() {
        return healthReportDao;
    }

}
