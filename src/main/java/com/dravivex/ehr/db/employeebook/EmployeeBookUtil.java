/*
 * Wraps EmployeeBookDao in static helpers for saving, deleting and querying employee records, plus
 * two loads that run on a single background thread. init must run before any other method, since
 * it sets both static fields and every helper dereferences one of them. The synchronous helpers
 * run on the caller's thread. The asynchronous ones queue on one worker, run in submission order
 * and call back on that worker thread, not on the caller's.
 */
package com.dravivex.ehr.db.employeebook;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dravivex.ehr.db.DaoUtil;
import com.dravivex.ehr.db.EmployeeBookDao;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EmployeeBookUtil {
    public static EmployeeBookDao employeeBookDao;
    public static ExecutorService singleExecutorService;

    public static void saveAll(List<EmployeeBook> employeeBooks) {
        // Writes the whole list in one transaction, replacing any row whose key already exists
        // instead of failing.
        employeeBookDao.insertOrReplaceInTx(employeeBooks);
    }

    public static void deleteAll() {
        employeeBookDao.deleteAll();
    }

    public static void deleteByCompanyNo(String companyNo) {
        // Deletes matching rows in the database without detaching instances already loaded through
        // the session, so objects held in memory are left as they are.
        employeeBookDao.queryBuilder().where(EmployeeBookDao.Properties.Company_no.eq(companyNo)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除单个
     */
    public static void deleteSingle(EmployeeBook eb) {
        employeeBookDao.delete(eb);
    }

    /**
     * 插入单个(单个更新)(不存在会新建)
     */
    public static void insertOrUpdate(EmployeeBook eb) {
        employeeBookDao.insertOrReplace(eb);
    }

    /**
     * 查询通讯录中是否存在
     */
    public static boolean searchSingle(EmployeeBook eb) {
        List<EmployeeBook> list = employeeBookDao.queryBuilder()
                .where(EmployeeBookDao.Properties.Company_no.eq(eb.getCompany_no()),
                        EmployeeBookDao.Properties.Id.eq(eb.getId())).list();
        // Matches on company_no and id together, so the same id under another company counts as
        // absent.
        return list != null && list.size() > 0;
    }


    /**
     * 异步查询所有数据
     */
    public static void loadAllEmployeeBookAsync(@Nullable OnGetEmployeeBooks onGetEmployeeBooks) {
        singleExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                if (null != onGetEmployeeBooks) {
                    onGetEmployeeBooks.loadOk(employeeBookDao.loadAll());
                }
            }
        });
    }


    /**
     * 多参并且条件查询
     */
    public static List<EmployeeBook> queryEmployeeBook(String where, String... params) {
        return employeeBookDao.queryRaw(where, params);
    }

    /**
     * 查询所有
     */
    public static List<EmployeeBook> loadAllEmployeeBook() {
        return employeeBookDao.loadAll();
    }

    /**
     * 查询某个公司下面所有员工信息
     *
     * @param companyNo          查询条件
     */
    public static void loadAllEmployeeBookByCompanyNo(String companyNo, OnGetEmployeeBooks onGetEmployeeBooks) {
        // Unlike loadAllEmployeeBookAsync, this does not null-check the callback, so it must be
        // non-null.
        singleExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                List<EmployeeBook> data = employeeBookDao.queryBuilder()
                        .where(EmployeeBookDao.Properties.Company_no.eq(companyNo)).list();
                onGetEmployeeBooks.loadOk(data);
            }
        });
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        employeeBookDao = DaoUtil.getDaoSession(context).getEmployeeBookDao();
        singleExecutorService = Executors.newSingleThreadExecutor();
    }


    public interface OnGetEmployeeBooks {
        void loadOk(List<EmployeeBook> employeeBooks);
    }
}
