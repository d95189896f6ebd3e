/*
 * Ties the three DAOs to one schema version. The constructor registers their classes, which fills
 * the config map that each DaoSession clones. createAllTables and dropAllTables call each DAO's
 * static table method in the same order. OpenHelper creates every table when the database file is
 * new; it is abstract and leaves the upgrade path to its subclasses.
 */
package com.dravivex.ehr.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 3): knows all DAOs. Migration/ has one step for each earlier
 * version (DBMigrationHelper1, DBMigrationHelper2).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper, which compares it with the version stored in the database file.
     * Raising it makes Android run the helper's upgrade path on the next open.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ConfigDao.createTable(db, ifNotExists);
        EmployeeDao.createTable(db, ifNotExists);
        EmployeeBookDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ConfigDao.dropTable(db, ifExists);
        EmployeeDao.dropTable(db, ifExists);
        EmployeeBookDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ConfigDao.class);
        registerDaoClass(EmployeeDao.class);
        registerDaoClass(EmployeeBookDao.class);
    }

    public DaoSession newSession() {
        // The default identity scope, Session, makes repeated loads of the same key within one
        // session return the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false: a database that was just created has no tables, so the plain CREATE TABLE
            // form is used.
            createAllTables(db, false);
        }
    }

}
