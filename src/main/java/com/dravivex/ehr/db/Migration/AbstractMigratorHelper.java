/*
 * Base type for a database migration step, which applies its change in onUpgrade.
 */
package com.dravivex.ehr.db.Migration;

import org.greenrobot.greendao.database.Database;

public abstract class AbstractMigratorHelper {
    public abstract void onUpgrade(Database db);
}
