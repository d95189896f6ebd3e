/*
 * Models one node of a company's department tree, with id, name, level, parent id and a selection
 * flag, plus child nodes held in either of two lists. Static helpers work over a list of nodes:
 * they collect ids, join names into one label, and walk the tree to gather selected nodes.
 * getChildren is the one place that decides which child list a caller sees, and the recursive walk
 * goes through it. Parcel support writes and reads fields in one fixed order, nesting both child
 * lists recursively through CREATOR.
 */
package com.dravivex.common.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CompanyAccountDep implements Parcelable {
    public String id; // Id
    public String name; // 部门名称
    public int level;// 级别
    @SerializedName("is_select")
    public boolean isSelect; //是否被选中
    @SerializedName("sup_department_id")
    public String supDepartmentId; // 上级部门Id
    public List<CompanyAccountDep> children;// 子集
    public List<CompanyAccountDep> list;// 子集
    public CompanyAccountDep() {
    }

    /**
     * Reads in the same order writeToParcel writes; both child lists recurse through CREATOR, and
     * a list written as null comes back null.
     */
    public CompanyAccountDep(Parcel in) {
        id = in.readString();
        name = in.readString();
        level = in.readInt();
        isSelect = in.readByte() != 0;
        supDepartmentId = in.readString();
        children = in.createTypedArrayList(CompanyAccountDep.CREATOR);
        list = in.createTypedArrayList(CompanyAccountDep.CREATOR);
    }

    public static final Creator<CompanyAccountDep> CREATOR = new Creator<CompanyAccountDep>() {
        @Override
        public CompanyAccountDep createFromParcel(Parcel in) {
            return new CompanyAccountDep(in);
        }

        @Override
        public CompanyAccountDep[] newArray(int size) {
            return new CompanyAccountDep[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSupDepartmentId() {
        return supDepartmentId;
    }

    public void setSupDepartmentId(String supDepartmentId) {
        this.supDepartmentId = supDepartmentId;
    }

    public List<CompanyAccountDep> getChildren() {
        // Prefers children and falls back to list only when children is null, so an empty but
        // non-null children list hides whatever list holds.
        return children == null ? list : children;
    }

    public void setChildren(List<CompanyAccountDep> children) {
        this.children = children;
    }

    public List<CompanyAccountDep> getList() {
        return list;
    }

    public void setList(List<CompanyAccountDep> list) {
        this.list = list;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public static List<String> getIds(List<CompanyAccountDep> list) {
        List<String> ids = new ArrayList<>();
        // Iterates the argument directly, so a null list throws NullPointerException; null ids are
        // kept as null entries in the result.
        for (CompanyAccountDep companyAccountDep : list) {
            ids.add(companyAccountDep.getId());
        }
        return ids;
    }

    public static String getLabels(List<CompanyAccountDep> list) {
        StringBuilder builder = new StringBuilder();
        for (CompanyAccountDep companyAccountDep : list) {
            // Each name is followed by the separator, e.g. names A and B build "A、B、" before the
            // trailing separator is removed below; a null name appends the text "null".
            builder.append(companyAccountDep.getName() + "、");
        }
        // An empty input list yields the fixed placeholder text rather than an empty string.
        if (builder.length() == 0) {
            return "未设置";
        } else {
            return builder.deleteCharAt(builder.length() - 1).toString();
        }
    }


    /**
     * Depth-first walk: a selected node is added and its subtree is skipped, so a selected parent
     * P with a selected child C yields only P; an unselected node is descended into via
     * getChildren. Results are appended to the caller's selectList, which must be non-null.
     */
    public static void getSelectDep(List<CompanyAccountDep> list, List<CompanyAccountDep> selectList) {
        for (CompanyAccountDep companyAccountDep : list) {
            if (companyAccountDep.isSelect) {
                selectList.add(companyAccountDep);
            } else if (companyAccountDep.getChildren() != null && companyAccountDep.getChildren().size() > 0) {
                getSelectDep(companyAccountDep.getChildren(), selectList);
            }
        }
    }

    /**
     * Convenience constructor that marks the new node as selected; level, parent id and both child
     * lists keep their default values.
     */
    public CompanyAccountDep(String id, String name) {
        this.id = id;
        this.name = name;
        isSelect = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(level);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeString(supDepartmentId);
        dest.writeTypedList(children);
        dest.writeTypedList(list);
    }
}
