/*
 * Opens the app's greenDAO database and, on a schema upgrade, migrates the Config, Employee and
 * EmployeeBook tables with MigrationHelper.
 */
package com.dravivex.ehr.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

//创建自定义类继承OpenHelper，重写 onUpgrade()方法，当数据库版本更新时会调用这个方法
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(
                context,
                name,
                factory
        );
    }

    //升级数据库时使用 MigrationHelper 迁移各表
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The callbacks let MigrationHelper drop and recreate every table through DaoMaster. The
        // DAO classes listed after them name the tables whose rows are carried across, so a new
        // entity table must be added here to keep its data over an upgrade.
        MigrationHelper.migrate(db,
                new MigrationHelper.Callback() {
                    @Override
                            public void onCreateAllTables(Database db, boolean ifNotExists) {
                        DaoMaster.createAllTables(db, ifNotExists);
                            }

                    @Override
                            public void onDropAllTables(Database db, boolean ifExists) {
                        DaoMaster.dropAllTables(db, ifExists);
                            }
                        },
                //添加注册数据库表
                ConfigDao.class,
                EmployeeDao.class,
                EmployeeBookDao.class

        );
    }
}
