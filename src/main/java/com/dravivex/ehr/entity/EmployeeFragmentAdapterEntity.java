package com.dravivex.ehr.entity;

/**
 * One row of the employee tab: a text row (id, name, content such as a count) or an icon row
 * (resId, name, whether and how it can be clicked), told apart by viewType.
 */
public class EmployeeFragmentAdapterEntity {

    public int viewType;
    public String id;
    public String name;
    public String content;
    public int position;
    public int resId;
    public boolean canClick;
    public int clickType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }
}
