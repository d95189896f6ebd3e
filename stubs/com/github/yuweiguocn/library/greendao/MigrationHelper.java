package com.github.yuweiguocn.library.greendao;

// Stands in for MigrationHelper of GreenDaoUpgradeHelper (com.github.yuweiguocn:GreenDaoUpgradeHelper),
// which no registry reached here serves. Written from its caller, MySQLiteOpenHelper: keeps each table's
// rows across a schema upgrade.

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MigrationHelper {

    public interface Callback {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private static final String TEMP_SUFFIX = "_TEMP";

    private MigrationHelper() {
    }

    /**
     * Copies every existing table of the given DAOs to a temporary table, drops and re-creates all
     * tables through the callback, then copies back the columns the old and new tables share.
     */
    @SafeVarargs
    public static void migrate(Database db, Callback callback, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            if (tableExists(db, config.tablename)) {
                String temp = quote(config.tablename + TEMP_SUFFIX);
                db.execSQL("DROP TABLE IF EXISTS " + temp);
                db.execSQL("CREATE TEMPORARY TABLE " + temp + " AS SELECT * FROM " + quote(config.tablename));
                saved.add(config);
            }
        }
        callback.onDropAllTables(db, true);
        callback.onCreateAllTables(db, true);
        for (DaoConfig config : saved) {
            String temp = quote(config.tablename + TEMP_SUFFIX);
            List<String> oldColumns = columnsOf(db, temp);
            StringBuilder common = new StringBuilder();
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    if (common.length() > 0) {
                        common.append(',');
                    }
                    common.append(quote(column));
                }
            }
            if (common.length() > 0) {
                db.execSQL("INSERT INTO " + quote(config.tablename) + " (" + common + ") SELECT " + common
                        + " FROM " + temp);
            }
            db.execSQL("DROP TABLE " + temp);
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columnsOf(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
