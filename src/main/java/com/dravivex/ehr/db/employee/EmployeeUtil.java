/*
 * Static access point for Employee rows, looked up by eid. init must run before any other method,
 * because each one uses the employeeDao field it sets from the DaoSession.
 */
package com.dravivex.ehr.db.employee;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dravivex.ehr.db.DaoSession;
import com.dravivex.ehr.db.DaoUtil;
import com.dravivex.ehr.db.EmployeeDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class EmployeeUtil {
    public static EmployeeDao employeeDao;

    //删除特定员工
    public static void delete(String empId) {
        // Deletes every row with this eid directly in SQL. Entities already loaded are left in the
        // session's identity scope instead of being detached.
        employeeDao.queryBuilder().where(EmployeeDao.Properties.Eid.eq(empId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static boolean exist(String empId) {
        QueryBuilder<Employee> qb = employeeDao.queryBuilder();
        qb.where(EmployeeDao.Properties.Eid.eq(empId));
        return qb.count() > 0;
    }

    @Nullable
    public static Employee getEmployeeByEid(String empId) {
        QueryBuilder<Employee> qb = employeeDao.queryBuilder();
        qb.where(EmployeeDao.Properties.Eid.eq(empId));
        // unique returns null when no row matches and throws when more than one does, so callers
        // rely on each eid appearing only once.
        return qb.unique(); 
    }

    public static void init(Context context) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        employeeDao = daoSession.getEmployeeDao();
    }

    public static List<Employee> loadAllEmployee() {
        return employeeDao.loadAll();
    }

    public static List<Employee> queryEmployee(String where, String... params) {
        // where is a raw SQL clause appended after greenDAO's SELECT of all columns, and params
        // fill its ? placeholders in order.
        return employeeDao.queryRaw(where, params);
    }

    public static long saveEmployee(Employee detail) {
        // Inserts a new row, or replaces the whole row when the id already exists. Returns the row
        // id, which updateKeyAfterInsert also copies into detail.
        return employeeDao.insertOrReplace(detail);
    }

}
