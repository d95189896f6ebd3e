/*
 * Migration step that creates every greenDAO table; passing true leaves tables that already exist
 * untouched.
 */
package com.dravivex.ehr.db.Migration;

import com.dravivex.ehr.db.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class DBMigrationHelper1 extends AbstractMigratorHelper {
    @Override
    public void onUpgrade(Database db) {
        DaoMaster.createAllTables(db, true);
    }
}
