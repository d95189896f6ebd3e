/*
 * Maps Employee objects to and from the EMPLOYEE table for greenDAO's AbstractDao, keyed by the
 * nullable Long id stored in the "_id" column. Properties fixes each field's ordinal and column
 * name. createTable lays the columns out in that same order, bindValues writes them to statement
 * slots at ordinal plus one, and both readEntity methods read them back at cursor offset plus
 * ordinal. A column that is added or moved has to be changed in all four places together.
 */
package com.dravivex.ehr.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravivex.ehr.db.employee.Employee;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class EmployeeDao extends AbstractDao<Employee, Long> {

    public static final String TABLENAME = "EMPLOYEE";
    /**
     * Ordinal 0 is flagged as the primary key and mapped to "_id". The ordinals must match the
     * column order in createTable, because the cursor reads use offset plus ordinal.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Eid = new Property(1, String.class, "eid", false, "EID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Details = new Property(3, String.class, "details", false, "DETAILS");
        public final static Property Datainfo = new Property(4, String.class, "datainfo", false, "DATAINFO");
        public final static Property Res1 = new Property(5, String.class, "res1", false, "RES1");
        public final static Property Res2 = new Property(6, String.class, "res2", false, "RES2");
    }


    public EmployeeDao(DaoConfig config) {
        super(config);
    }
    
    public EmployeeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "EMPLOYEE" (...),
        // so calling it when the table already exists is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EMPLOYEE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EID\" TEXT NOT NULL ," + // 1: eid
                "\"NAME\" TEXT," + // 2: name
                "\"DETAILS\" TEXT," + // 3: details
                "\"DATAINFO\" TEXT," + // 4: datainfo
                "\"RES1\" TEXT," + // 5: res1
                "\"RES2\" TEXT);"); // 6: res2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMPLOYEE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Employee entity) {
        // clearBindings resets every slot to NULL. A field skipped below because it is null is
        // therefore stored as NULL, instead of keeping the value bound for the previous entity on
        // a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slots are 1-based and equal the property ordinal plus one; for example, name has
            // ordinal 2 and goes to slot 3.
            stmt.bindLong(1, id);
        }
        // Bound without a null check, so eid must be non-null: Android's bindString rejects null,
        // and the column is NOT NULL anyway.
        stmt.bindString(2, entity.getEid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(4, details);
        }
 
        String datainfo = entity.getDatainfo();
        if (datainfo != null) {
            stmt.bindString(5, datainfo);
        }
 
        String res1 = entity.getRes1();
        if (res1 != null) {
            stmt.bindString(6, res1);
        }
 
        String res2 = entity.getRes2();
        if (res2 != null) {
            stmt.bindString(7, res2);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Employee entity) {
        // Uses the same slot layout as the DatabaseStatement overload, but for the platform
        // SQLiteStatement; the two overloads must be kept in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getEid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(4, details);
        }
 
        String datainfo = entity.getDatainfo();
        if (datainfo != null) {
            stmt.bindString(5, datainfo);
        }
 
        String res1 = entity.getRes1();
        if (res1 != null) {
            stmt.bindString(6, res1);
        }
 
        String res2 = entity.getRes2();
        if (res2 != null) {
            stmt.bindString(7, res2);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset+0. The offset lets greenDAO read this entity's columns out of a
        // wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Employee readEntity(Cursor cursor, int offset) {
        Employee entity = new Employee(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // eid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // details
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // datainfo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // res1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // res2
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Employee entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEid(cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDetails(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDatainfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRes1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRes2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    public final Long updateKeyAfterInsert(Employee entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so an entity inserted with a
        // null id now carries its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Employee entity) {
        // A null entity yields a null key instead of throwing. hasKey, by contrast, needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Employee entity) {
        // An entity without an id counts as not yet stored, and greenDAO's save() uses this to
        // choose between insert and update.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows greenDAO's update methods to write this entity's changes back to
        // its row.
        return true;
    }
    
}
