/*
 * Represents one row of a grouped employee-document list, with the kind of row held in viewType.
 * Its values are 0 for a category of items, 1 for the first section title, 2 for later titles and
 * 3 for a missing-materials notice. Static factories build each kind, and newItemInstance copies
 * the category's metadata from its first item. getEmployeeDataType, isBaseData and isRecordData
 * read that item list back. Each row can also carry its own RecyclerView adapter.
 */
package com.dravivex.ehr.entity;

import app.helper.ListUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDataType;

import java.util.List;

public class EmployeeDataDetailAll {
    /**
     * No factory sets this; callers attach an adapter with setAdapter, and it stays null
     * otherwise.
     */
    public RecyclerView.Adapter adapter;
    public String name;// 类别名称eg:户口类
    public String tips;// 缺少重要材料的提示文字
    public int type;// 类别id
    public String view;// view名称
    public int max;//类别最大限制数量
    public boolean isImportant;//是否是重要资料
    public List<EmployeeDataDetail> items;//类别数据
    public int viewType;
    public String viewTypeName;

    public static EmployeeDataDetailAll newFirstTitleInstance(String viewTypeName) {
        EmployeeDataDetailAll data = new EmployeeDataDetailAll();
        data.setViewType(1);
        data.setViewTypeName(viewTypeName);
        return data;
    }

    public static EmployeeDataDetailAll newOtherTitleInstance(String viewTypeName) {
        EmployeeDataDetailAll data = new EmployeeDataDetailAll();
        data.setViewType(2);
        data.setViewTypeName(viewTypeName);
        return data;
    }

    public static EmployeeDataDetailAll newItemInstance(List<EmployeeDataDetail> items) {
        EmployeeDataDetailAll data = new EmployeeDataDetailAll();
        data.setItems(items);
        data.setViewType(0);
        // Only the first item is read for max, name, type, view and importance; later items aren't
        // consulted. A null or empty list gives max 0, an empty name and view, type 0 and not
        // important.
        data.setMax(ListUtils.listOk(items) ? items.get(0).getMax() : 0);
        if (ListUtils.listOk(items)) {
            data.setName(items.get(0).getType());
            data.setType(items.get(0).getTypeId());
            data.setView(items.get(0).getView());
            data.setImportant(items.get(0).isImportant());
        } else {
            data.setName("");
            data.setType(0);
            data.setView("");
            data.setImportant(false);
        }

        return data;
    }

    /**
     * Joins the names with 、 and closes with 。, so [A, B] gives the prefix followed by A、B。. An
     * empty list leaves only the prefix, with no closing mark, and the list must not be null.
     */
    public static EmployeeDataDetailAll newTipsTitleInstance(@NonNull List<String> tips) {
        EmployeeDataDetailAll data = new EmployeeDataDetailAll();
        data.setViewType(3);
        StringBuilder sb = new StringBuilder();
        sb.append("缺少以下重要材料：");
        for (int i = 0; i < tips.size(); i++) {
            sb.append(tips.get(i));
            if (i < tips.size() - 1) {
                sb.append("、");
            } else {
                sb.append("。");
            }
        }
        data.setTips(sb.toString());
        return data;
    }

    /**
     * Only valid on rows whose items list is set, because getItems().size() is called without a
     * guard and title and tips rows leave items null. Numbers become strings by concatenation: 3
     * items with max 5 give "3" and "5".
     */
    public EmployeeDataType getEmployeeDataType() {
        return new EmployeeDataType(getItems().size() + "", getMax() + "",
                getName(), getType() + "", "");
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getViewTypeName() {
        return viewTypeName;
    }

    public void setViewTypeName(String viewTypeName) {
        this.viewTypeName = viewTypeName;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public boolean isBaseData() {
        // True when the first item's type id lies from 100 to 199, so 150 counts and 200 doesn't;
        // a null or empty list gives false.
        return ListUtils.listOk(items) && items.get(0).getTypeId() > 99 && items.get(0).getTypeId() < 200;
    }

    public boolean isRecordData() {
        // Same check for 200 to 299. The two ranges don't overlap, so no row is both base and
        // record data.
        return ListUtils.listOk(items) && items.get(0).getTypeId() > 199 && items.get(0).getTypeId() < 300;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<EmployeeDataDetail> getItems() {
        return items;
    }

    public void setItems(List<EmployeeDataDetail> items) {
        this.items = items;
    }

    public boolean isImportant() {
        return isImportant;
    }

    public void setImportant(boolean important) {
        isImportant = important;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
