/*
 * Describes one place in a tree of work locations, with child places held in list. The static
 * helpers work on lists of these nodes: getIds collects their ids, getLabels joins their names
 * into one display string, and getSelectItem walks the tree to gather the nodes whose isSelect
 * flag is set.
 */
package com.dravivex.common.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 工作地点
 *
 */
public class WorkArea implements Serializable {

    public String id;
    public String name;
    /**
     * Named as in the JSON, so it needs no SerializedName.
     */
    public String parent_id;
    public int type;
    public int level;
    public int sort;
    @SerializedName("is_select")
    public boolean isSelect;

    /**
     * Child places; may be null or empty for a leaf, which getSelectItem checks before descending.
     */
    public List<WorkArea> list;

    public WorkArea() {
    }

    public WorkArea(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static List<String> getIds(List<WorkArea> list) {
        // Returns one id per area, in the same order as the input list.
        List<String> ids = new ArrayList<>();
        for (WorkArea area : list) {
            ids.add(area.getId());
        }
        return ids;
    }

    public static String getLabels(List<WorkArea> list) {
        StringBuilder labels = new StringBuilder();
        for (WorkArea item : list) {
            // Each name is followed by "、", so names A and B build "A、B、" and the last separator
            // is then removed, giving "A、B".
            labels.append(item.getName() + "、");
        }
        // Every item adds at least the separator, so the length is 0 only when the list is empty,
        // and the text "未设置" is returned instead.
        if (labels.length() == 0) {       //没选择地点
            return "未设置";
        } else {
            labels = labels.deleteCharAt(labels.length() - 1);
        }
        return labels.toString();
    }

    /**
     * Depth-first walk that appends to the caller's result list; a selected node is added and its
     * children are not visited, while an unselected node with children is searched further.
     */
    public static void getSelectItem(List<WorkArea> list, List<WorkArea> result) {
        for (WorkArea item : list) {
            if (item.isSelect) {
                result.add(item);
            } else if (item.getList() != null && item.getList().size() > 0) {
                getSelectItem(item.getList(), result);
            }
        }
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public List<WorkArea> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setList(List<WorkArea> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }
}
