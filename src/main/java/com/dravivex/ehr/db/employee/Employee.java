/*
 * Persistent employee record mapped by EmployeeDao to the EMPLOYEE table, with two text fields
 * that carry JSON: datainfo holds a list of DataInfo and res1 holds a CompanyInfo. The helper
 * methods parse these strings through JsonUtils on every call and write changes back by
 * serialising again. DataInfo objects they return are freshly parsed, so an edit to one is kept
 * only after it is passed to setDataInfo or setDataInfos and the employee is saved again.
 */
package com.dravivex.ehr.db.employee;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.EmployeeDataType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util3.JsonUtils;

public class Employee implements Serializable {

    
    public static final long serialVersionUID = 1L;

    public Long id;

    public String eid;// 根据这个的存在来判定是否保存过了

    /**
     * 员工姓名
     */
    public String name;

    public String details;

    /**
     * 各个选项的DataInfo列表(JSON)
     */
    public String datainfo;


    /**
     * 员工单位信息(CompanyInfo的JSON)
     */
    public String res1;

    public String res2;

    public Employee() {
    }

    /**
     * Leaves id, res1 and res2 null; with a null id, the DAO assigns a key on insert.
     */
    public Employee(String eid, String name, String details, String dataInfo) {
        this.eid = eid;
        this.name = name;
        this.details = details;
        this.datainfo = dataInfo;
    }

    /**
     * The argument order matches the column order that EmployeeDao.readEntity passes, id through
     * res2; reordering either one breaks loading.
     */
    public Employee(Long id, String eid, String name, String details,
            String datainfo, String res1, String res2) {
        this.id = id;
        this.eid = eid;
        this.name = name;
        this.details = details;
        this.datainfo = datainfo;
        this.res1 = res1;
        this.res2 = res2;
    }

    public Employee(Long id) {
        this.id = id;
    }

    @Nullable
    public CompanyInfo getCompanyinfo() {
        CompanyInfo ci = null;
        // A null or empty res1 yields null without calling the parser.
        if (!TextUtils.isEmpty(res1)) {
            ci = JsonUtils.parseObject(res1, CompanyInfo.class);
        }
        return ci;
    }

    /**
     * 根据type获取对应的DataInfo
     */
    @Nullable
    public DataInfo getDataInfo(String type) {
        // getDataInfos never returns null, so only the empty case needs the size check. A null or
        // empty type matches nothing and yields null.
        List<DataInfo> dataInfoList = getDataInfos();
        if (dataInfoList != null && dataInfoList.size() > 0) {
            DataInfo info;
            for (int i = 0; i < dataInfoList.size(); i++) {
                info = dataInfoList.get(i);
                if (!TextUtils.isEmpty(type) && type.equals(info.getType())) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * The DataInfo of the given document type; a new empty one for it (not yet stored) when there
     * is none.
     */
    public DataInfo getDataInfo(String eid, EmployeeDataType type) {
        // The new entry takes the eid argument as its id and gets empty uris and paths from the
        // DataInfo constructor. It is not written into datainfo; setDataInfo does that.
        DataInfo info = getDataInfo(type.getType());
        return info != null ? info : new DataInfo(eid, type.getType(), type.getName(), type.getCount(),
                type.getMax(), type.getView(), null, null);
    }

    public List<DataInfo> getDataInfos() {
        List<DataInfo> dataInfoList = JsonUtils.parseArray(datainfo, DataInfo.class);
        // A null parse result and an empty array both become a new empty list, so callers can
        // iterate without a null check.
        return (dataInfoList == null || dataInfoList.size() <= 0) ? new ArrayList<DataInfo>() : dataInfoList;
    }

    public String getDatainfo() {
        return this.datainfo;
    }

    public String getDetails() {
        return this.details;
    }

    public String getEid() {
        return this.eid;
    }

    public Long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getRes1() {
        return this.res1;
    }

    public String getRes2() {
        return this.res2;
    }

    public boolean isCurrentCompany(CompanyInfo provideNow) {
        // When either side has no company, the method returns true, so an employee without stored
        // company info counts as belonging to any company.
        if (getCompanyinfo() != null && provideNow != null) {
            return getCompanyinfo().getCompanyNo().equals(provideNow.getCompanyNo());
        }
        return true;
    }//员工保存的单位信息与传入的单位信息对比

    public void setCompanyinfo(CompanyInfo bean) {
        if (bean != null) {
            // A null bean leaves res1 unchanged rather than clearing it.
            res1 = JsonUtils.toJSONString(bean);
        }
    }

    /**
     * 根据dataInfo的type来对应修改或新增数据
     */
    public void setDataInfo(DataInfo info) {
        // Works as an upsert by type. If datainfo holds types A and B, an info of type B replaces
        // B in place and gives [A, B'], while an info of type C is appended to give [A, B, C].
        List<DataInfo> change = JsonUtils.parseArray(datainfo, DataInfo.class);
        if (change != null && change.size() > 0) {
            int index = -1;//是否有相应type
            for (int i = 0; i < change.size(); i++) {
                DataInfo temp = change.get(i);
                if (temp.getType().equals(info.getType())) {
                    index = i;
                    break;
                }
            }

            if (index > -1) {//覆盖相对位置的dataInfo
                change.set(index, info);
            } else {
                change.add(info);
            }
        } else {
            // A null or empty parse result starts a new list holding just this info.
            change = new ArrayList<>();
            change.add(info);
        }

        // The whole list is serialised again, and the change exists only in memory until the
        // employee is saved.
        datainfo = JsonUtils.toJSONString(change);
    }

    public void setDataInfos(List<DataInfo> dataInfos) {
        // Replaces all entries at once, with no merging by type.
        datainfo = JsonUtils.toJSONString(dataInfos);
    }

    public void setDatainfo(String datainfo) {
        this.datainfo = datainfo;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRes1(String res1) {
        this.res1 = res1;
    }

    public void setRes2(String res2) {
        this.res2 = res2;
    }

    @Override
    public String toString() {
        return "EmployeeDetail={" +
                "EmployeeId=" + eid +
                ", name=" + name +
                ", companyinfo=" + res1 +
                ", 【details=" + details + "】" +
                ", 【datainfo=" + datainfo + "】" +
                '}';
    }

}
