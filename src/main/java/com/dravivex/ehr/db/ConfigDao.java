/*
 * Stores string key/value pairs for greenDAO. The key column is also the primary key. bindValues
 * copies an entity into a statement's parameters, and readKey and readEntity rebuild it from a
 * cursor row starting at a given offset. Because the key is a string chosen by the app rather than
 * a SQLite rowid, inserts never change it.
 */
package com.dravivex.ehr.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravivex.ehr.db.config.Config;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO that maps Config rows in the CONFIG table; the column order in Properties, createTable,
 * bindValues and readEntity must stay identical.
 */
public class ConfigDao extends AbstractDao<Config, String> {

    public static final String TABLENAME = "CONFIG";
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make KEY the primary key; Value has ordinal 1. Each
         * statement parameter index is the ordinal plus one.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
    }


    public ConfigDao(DaoConfig config) {
        super(config);
    }
    
    public ConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS "CONFIG" ...,
        // so calling it on a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"VALUE\" TEXT);"); // 1: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Config entity) {
        // Clearing first leaves a null field's parameter unbound, which SQLite reads as NULL,
        // instead of keeping the previous entity's value. A null key is then rejected by the NOT
        // NULL primary key.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Config entity) {
        // Same bindings as the DatabaseStatement overload. greenDAO calls whichever one fits the
        // statement it holds, so both must change together.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Config readEntity(Cursor cursor, int offset) {
        // offset is the index of the first CONFIG column in the cursor, for example 0 for a plain
        // query, so key is at offset and value is at offset + 1.
        Config entity = new Config(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Config entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    public final String updateKeyAfterInsert(Config entity, long rowId) {
        // rowId is ignored: the string key the entity already has is its identity.
        return entity.getKey();
    }
    
    @Override
    public String getKey(Config entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Config entity) {
        return entity.getKey() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
