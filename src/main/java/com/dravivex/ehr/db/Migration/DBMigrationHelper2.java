/*
 * Migration step whose onUpgrade makes no change to the database.
 */
package com.dravivex.ehr.db.Migration;

import org.greenrobot.greendao.database.Database;

public class DBMigrationHelper2 extends AbstractMigratorHelper {
    @Override
    public void onUpgrade(Database db) {
    }
}
