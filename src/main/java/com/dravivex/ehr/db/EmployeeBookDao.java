/*
 * Maps EmployeeBook objects to twenty columns of one table for greenDAO. Properties gives each
 * column an ordinal, and createTable lists the columns in that order. bindValues writes each value
 * to parameter ordinal + 1, and readEntity reads it from cursor column offset + ordinal. Adding or
 * moving a field therefore means changing all four together, along with the order of the
 * constructor's arguments. The primary key is the string ID column at ordinal 10, not the first
 * column, so readKey, getKey, hasKey and updateKeyAfterInsert all go through id.
 */
package com.dravivex.ehr.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravivex.ehr.db.employeebook.EmployeeBook;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO that maps EmployeeBook rows in the EMPLOYEE_BOOK table; the column order in Properties,
 * createTable, bindValues and readEntity must stay identical. The list-only fields and is_delete
 * are not stored.
 */
public class EmployeeBookDao extends AbstractDao<EmployeeBook, String> {

    /**
     * Matches the quoted name that createTable and dropTable spell out themselves rather than
     * reading this constant.
     */
    public static final String TABLENAME = "EMPLOYEE_BOOK";
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a
         * column name; only Id has the flag set.
         */
        public final static Property Credentials_no = new Property(0, String.class, "credentials_no", false, "CREDENTIALS_NO");
        public final static Property Company_no = new Property(1, String.class, "company_no", false, "COMPANY_NO");
        public final static Property Dep_name = new Property(2, String.class, "dep_name", false, "DEP_NAME");
        public final static Property Emp_name = new Property(3, String.class, "emp_name", false, "EMP_NAME");
        public final static Property Emp_no = new Property(4, String.class, "emp_no", false, "EMP_NO");
        /**
         * first_py and full_py are plain TEXT columns like the names; nothing here derives them
         * from emp_name.
         */
        public final static Property First_py = new Property(5, String.class, "first_py", false, "FIRST_PY");
        public final static Property Formal_dt = new Property(6, String.class, "formal_dt", false, "FORMAL_DT");
        public final static Property Full_py = new Property(7, String.class, "full_py", false, "FULL_PY");
        public final static Property Head_img_url = new Property(8, String.class, "head_img_url", false, "HEAD_IMG_URL");
        public final static Property Hire_date = new Property(9, String.class, "hire_date", false, "HIRE_DATE");
        /**
         * Id sits at ordinal 10, in the middle of the list, so its parameter index is 11 and its
         * cursor column is offset + 10.
         */
        public final static Property Id = new Property(10, String.class, "id", true, "ID");
        public final static Property Job_title_name = new Property(11, String.class, "job_title_name", false, "JOB_TITLE_NAME");
        public final static Property Leave_date = new Property(12, String.class, "leave_date", false, "LEAVE_DATE");
        public final static Property Mobile = new Property(13, String.class, "mobile", false, "MOBILE");
        public final static Property Work_email = new Property(14, String.class, "work_email", false, "WORK_EMAIL");
        public final static Property Work_place_name = new Property(15, String.class, "work_place_name", false, "WORK_PLACE_NAME");
        /**
         * The two Integer properties map to INTEGER columns; every other column is TEXT.
         */
        public final static Property Work_status = new Property(16, Integer.class, "work_status", false, "WORK_STATUS");
        public final static Property Work_type = new Property(17, Integer.class, "work_type", false, "WORK_TYPE");
        public final static Property Res1 = new Property(18, String.class, "res1", false, "RES1");
        public final static Property Res2 = new Property(19, String.class, "res2", false, "RES2");
    }


    public EmployeeBookDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this two-argument constructor and hands itself in as the session; the other
     * constructor takes only the config.
     */
    public EmployeeBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement reads CREATE TABLE IF NOT EXISTS "EMPLOYEE_BOOK"
        // (...), so it does not fail when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EMPLOYEE_BOOK\" (" +
                "\"CREDENTIALS_NO\" TEXT ," + // 0: credentials_no
                "\"COMPANY_NO\" TEXT ," + // 1: company_no
                "\"DEP_NAME\" TEXT ," + // 2: dep_name
                "\"EMP_NAME\" TEXT ," + // 3: emp_name
                "\"EMP_NO\" TEXT ," + // 4: emp_no
                "\"FIRST_PY\" TEXT ," + // 5: first_py
                "\"FORMAL_DT\" TEXT ," + // 6: formal_dt
                "\"FULL_PY\" TEXT ," + // 7: full_py
                "\"HEAD_IMG_URL\" TEXT ," + // 8: head_img_url
                "\"HIRE_DATE\" TEXT ," + // 9: hire_date
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 10: id
                "\"JOB_TITLE_NAME\" TEXT ," + // 11: job_title_name
                "\"LEAVE_DATE\" TEXT ," + // 12: leave_date
                "\"MOBILE\" TEXT ," + // 13: mobile
                "\"WORK_EMAIL\" TEXT ," + // 14: work_email
                "\"WORK_PLACE_NAME\" TEXT ," + // 15: work_place_name
                "\"WORK_STATUS\" INTEGER ," + // 16: work_status
                "\"WORK_TYPE\" INTEGER ," + // 17: work_type
                "\"RES1\" TEXT ," + // 18: res1
                "\"RES2\" TEXT);"); // 19: res2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMPLOYEE_BOOK\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, EmployeeBook entity) {
        // Clearing first means a null field leaves its parameter unbound, so SQLite stores NULL
        // for it rather than the previous entity's value.
        stmt.clearBindings();
 
        String credentials_no = entity.getCredentials_no();
        if (credentials_no != null) {
            // Parameter indexes are 1-based: credentials_no, at ordinal 0, binds to 1, and so on
            // up to res2 at 20.
            stmt.bindString(1, credentials_no);
        }
 
        String company_no = entity.getCompany_no();
        if (company_no != null) {
            stmt.bindString(2, company_no);
        }
 
        String dep_name = entity.getDep_name();
        if (dep_name != null) {
            stmt.bindString(3, dep_name);
        }
 
        String emp_name = entity.getEmp_name();
        if (emp_name != null) {
            stmt.bindString(4, emp_name);
        }
 
        String emp_no = entity.getEmp_no();
        if (emp_no != null) {
            stmt.bindString(5, emp_no);
        }
 
        String first_py = entity.getFirst_py();
        if (first_py != null) {
            stmt.bindString(6, first_py);
        }
 
        String formal_dt = entity.getFormal_dt();
        if (formal_dt != null) {
            // formal_dt, like the other date-like fields, is bound as TEXT exactly as the entity
            // holds it; no date parsing happens here.
            stmt.bindString(7, formal_dt);
        }
 
        String full_py = entity.getFull_py();
        if (full_py != null) {
            stmt.bindString(8, full_py);
        }
 
        String head_img_url = entity.getHead_img_url();
        if (head_img_url != null) {
            stmt.bindString(9, head_img_url);
        }
 
        // hire_date is read from the field directly, just as readEntity writes the field directly,
        // so the column holds exactly what the field holds.
        String hire_date = entity.hire_date;
        if (hire_date != null) {
            stmt.bindString(10, hire_date);
        }
 
        String id = entity.getId();
        // A null id leaves parameter 11 unbound, and the NOT NULL primary key then rejects the
        // insert.
        if (id != null) {
            stmt.bindString(11, id);
        }
 
        // The field, not getJob_title_name(), so the display placeholder is never stored.
        String job_title_name = entity.job_title_name;
        if (job_title_name != null) {
            stmt.bindString(12, job_title_name);
        }
 
        String leave_date = entity.getLeave_date();
        if (leave_date != null) {
            stmt.bindString(13, leave_date);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(14, mobile);
        }
 
        String work_email = entity.getWork_email();
        if (work_email != null) {
            stmt.bindString(15, work_email);
        }
 
        String work_place_name = entity.getWork_place_name();
        if (work_place_name != null) {
            stmt.bindString(16, work_place_name);
        }
 
        Integer work_status = entity.getWork_status();
        if (work_status != null) {
            // bindLong widens the Integer to a long. A null status stays unbound and reads back as
            // null, not 0.
            stmt.bindLong(17, work_status);
        }
 
        Integer work_type = entity.getWork_type();
        if (work_type != null) {
            // As with work_status, null is kept distinct from 0.
            stmt.bindLong(18, work_type);
        }
 
        String res1 = entity.getRes1();
        if (res1 != null) {
            stmt.bindString(19, res1);
        }
 
        String res2 = entity.getRes2();
        if (res2 != null) {
            // 20 is the last parameter, matching the twenty columns of createTable.
            stmt.bindString(20, res2);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, EmployeeBook entity) {
        // Same bindings as the DatabaseStatement overload above. greenDAO uses whichever one fits
        // its statement, so any column change must be made in both.
        stmt.clearBindings();
 
        String credentials_no = entity.getCredentials_no();
        if (credentials_no != null) {
            stmt.bindString(1, credentials_no);
        }
 
        String company_no = entity.getCompany_no();
        if (company_no != null) {
            stmt.bindString(2, company_no);
        }
 
        String dep_name = entity.getDep_name();
        if (dep_name != null) {
            stmt.bindString(3, dep_name);
        }
 
        String emp_name = entity.getEmp_name();
        if (emp_name != null) {
            stmt.bindString(4, emp_name);
        }
 
        String emp_no = entity.getEmp_no();
        if (emp_no != null) {
            stmt.bindString(5, emp_no);
        }
 
        String first_py = entity.getFirst_py();
        if (first_py != null) {
            stmt.bindString(6, first_py);
        }
 
        String formal_dt = entity.getFormal_dt();
        if (formal_dt != null) {
            stmt.bindString(7, formal_dt);
        }
 
        String full_py = entity.getFull_py();
        if (full_py != null) {
            stmt.bindString(8, full_py);
        }
 
        String head_img_url = entity.getHead_img_url();
        if (head_img_url != null) {
            stmt.bindString(9, head_img_url);
        }
 
        // As in the other overload, hire_date is read from the field rather than through a getter.
        String hire_date = entity.hire_date;
        if (hire_date != null) {
            stmt.bindString(10, hire_date);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(11, id);
        }
 
        // The field, not getJob_title_name(), so the display placeholder is never stored.
        String job_title_name = entity.job_title_name;
        if (job_title_name != null) {
            stmt.bindString(12, job_title_name);
        }
 
        String leave_date = entity.getLeave_date();
        if (leave_date != null) {
            stmt.bindString(13, leave_date);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(14, mobile);
        }
 
        String work_email = entity.getWork_email();
        if (work_email != null) {
            stmt.bindString(15, work_email);
        }
 
        String work_place_name = entity.getWork_place_name();
        if (work_place_name != null) {
            stmt.bindString(16, work_place_name);
        }
 
        Integer work_status = entity.getWork_status();
        if (work_status != null) {
            // Widened to long for binding; readEntity narrows it back with getInt.
            stmt.bindLong(17, work_status);
        }
 
        Integer work_type = entity.getWork_type();
        if (work_type != null) {
            stmt.bindLong(18, work_type);
        }
 
        String res1 = entity.getRes1();
        if (res1 != null) {
            stmt.bindString(19, res1);
        }
 
        String res2 = entity.getRes2();
        if (res2 != null) {
            stmt.bindString(20, res2);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the eleventh column: with offset 0 it is cursor column 10, and with offset 3
        // (three columns of another table first) it is column 13.
        return cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
    }    

    @Override
    public EmployeeBook readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order and must match EmployeeBook's twenty-argument
        // constructor in the same order. All but two are Strings, so a swap would still compile.
        EmployeeBook entity = new EmployeeBook(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // credentials_no
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // company_no
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dep_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // emp_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // emp_no
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // first_py
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // formal_dt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // full_py
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // head_img_url
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hire_date
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // job_title_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // leave_date
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mobile
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // work_email
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // work_place_name
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // work_status
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // work_type
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // res1
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // res2
        );
        // Returns a new object for each row; any identity-scope caching around this call is done
        // by AbstractDao.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EmployeeBook entity, int offset) {
        // Refills an existing object instead of building a new one; each NULL column sets its
        // field to null.
        entity.setCredentials_no(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCompany_no(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDep_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmp_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmp_no(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFirst_py(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFormal_dt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFull_py(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHead_img_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // hire_date is set on the field directly, matching bindValues.
        entity.hire_date = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.setId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // job_title_name goes through its setter here, while bindValues reads the field.
        entity.setJob_title_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLeave_date(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMobile(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWork_email(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWork_place_name(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // getInt runs only when the column is not NULL, so an empty status comes back as null
        // rather than 0.
        entity.setWork_status(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setWork_type(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setRes1(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRes2(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    @Override
    public final String updateKeyAfterInsert(EmployeeBook entity, long rowId) {
        // rowId is ignored: the string id is already the key, and an insert does not change it.
        return entity.getId();
    }
    
    @Override
    public String getKey(EmployeeBook entity) {
        // A null entity has no key; otherwise the key is its id, which may itself be null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EmployeeBook entity) {
        // An entity with a null id counts as having no key.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // true declares that existing EmployeeBook objects may be refilled in place, which is what
        // the three-argument readEntity does.
        return true;
    }
    
}
