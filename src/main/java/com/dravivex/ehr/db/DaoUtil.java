package com.dravivex.ehr.db;

import android.content.Context;

import com.dravivex.ehr.db.employee.EmployeeUtil;
import com.dravivex.ehr.db.employeebook.EmployeeBookUtil;

/**
 * Opens the app database (through MySQLiteOpenHelper, which keeps data across upgrades) and holds
 * its one DaoSession.
 */
public class DaoUtil {
    private static final String DB_NAME = "ehr.db";

    private static DaoSession daoSession;

    /**
     * Opens the database and readies EmployeeUtil and EmployeeBookUtil.
     */
    public static void init(Context context) {
        getDaoSession(context);
        EmployeeUtil.init(context);
        EmployeeBookUtil.init(context);
    }

    public static synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
