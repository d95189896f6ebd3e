/*
 * Gives one session its own ConfigDao, EmployeeDao and EmployeeBookDao, each built from a copy of
 * the DaoConfig that DaoMaster registered. Each DAO is recorded under its entity class so the
 * generic session methods can find it. clear empties all three identity scopes at once.
 */
package com.dravivex.ehr.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.dravivex.ehr.db.config.Config;
import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.ehr.db.employeebook.EmployeeBook;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig configDaoConfig;
    private final DaoConfig employeeDaoConfig;
    private final DaoConfig employeeBookDaoConfig;

    private final ConfigDao configDao;
    private final EmployeeDao employeeDao;
    private final EmployeeBookDao employeeBookDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the master's config and from
        // other sessions. The map must hold all three DAO classes, which DaoMaster's constructor
        // registers.
        configDaoConfig = daoConfigMap.get(ConfigDao.class).clone();
        configDaoConfig.initIdentityScope(type);

        employeeDaoConfig = daoConfigMap.get(EmployeeDao.class).clone();
        employeeDaoConfig.initIdentityScope(type);

        employeeBookDaoConfig = daoConfigMap.get(EmployeeBookDao.class).clone();
        employeeBookDaoConfig.initIdentityScope(type);

        configDao = new ConfigDao(configDaoConfig, this);
        employeeDao = new EmployeeDao(employeeDaoConfig, this);
        employeeBookDao = new EmployeeBookDao(employeeBookDaoConfig, this);

        // Without this mapping, session calls that take an entity class or object would have no
        // DAO to use.
        registerDao(Config.class, configDao);
        registerDao(Employee.class, employeeDao);
        registerDao(EmployeeBook.class, employeeBookDao);
    }
    
    public void clear() {
        // After clearing, later loads read the rows again instead of returning cached entity
        // objects.
        configDaoConfig.clearIdentityScope();
        employeeDaoConfig.clearIdentityScope();
        employeeBookDaoConfig.clearIdentityScope();
    }

    public ConfigDao getConfigDao() {
        return configDao;
    }

    public EmployeeDao getEmployeeDao() {
        return employeeDao;
    }

    public EmployeeBookDao getEmployeeBookDao() {
        return employeeBookDao;
    }

}
