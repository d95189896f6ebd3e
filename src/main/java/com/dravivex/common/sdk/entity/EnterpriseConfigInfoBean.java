/*
 * Carries a typed list of configuration options that can pass between Android components in a
 * Parcel. Each InfoBean option has an id, name, remark, sort value and nested children, forming a
 * tree written and read recursively through the same CREATOR. The option name is the display text
 * for both the picker and the menu interface it implements. Reading must mirror writing field for
 * field: the outer object writes type then list, and each option writes id, name, remark,
 * children, then sort.
 */
package com.dravivex.common.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

import com.eltafen.ehrcommon.view.dialog.adapter.IMenuItemData;

import java.util.List;

public class EnterpriseConfigInfoBean implements Parcelable {
    public List<InfoBean> list;
    public String type;

    /**
     * The class's only constructor; reads type then list in the order writeToParcel wrote them. A
     * list written as null comes back as null.
     */
    public EnterpriseConfigInfoBean(Parcel in) {
        type = in.readString();
        list = in.createTypedArrayList(InfoBean.CREATOR);
    }

    public static final Creator<EnterpriseConfigInfoBean> CREATOR = new Creator<EnterpriseConfigInfoBean>() {
        @Override
        public EnterpriseConfigInfoBean createFromParcel(Parcel in) {
            return new EnterpriseConfigInfoBean(in);
        }

        @Override
        public EnterpriseConfigInfoBean[] newArray(int size) {
            return new EnterpriseConfigInfoBean[size];
        }
    };

    public List<InfoBean> getList() {
        return list;
    }

    public void setList(List<InfoBean> list) {
        this.list = list;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Implements both display interfaces so the same option objects can be shown by a menu or a
     * picker.
     */
    public static class InfoBean implements Parcelable, IMenuItemData, IPickerViewData {
        public int sort;
        public int id;
        public String name;
        public String remark;
        public List<InfoBean> children;

        public InfoBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            remark = in.readString();
            // Recurses through the same CREATOR for nested options, so a tree of any depth is
            // rebuilt; sort is read last even though it is declared first, matching writeToParcel.
            children = in.createTypedArrayList(CREATOR);
            sort = in.readInt();
        }

        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel in) {
                return new InfoBean(in);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };

        public InfoBean() {
        }

        public InfoBean(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public InfoBean(int id, String name, List<InfoBean> children) {
            this.id = id;
            this.name = name;
            this.children = children;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<InfoBean> getChildren() {
            return children;
        }

        public void setChildren(List<InfoBean> children) {
            this.children = children;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns the same name as getItemText, so picker and menu show identical labels.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        @Override
        public String getItemText() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here must match the Parcel constructor exactly; reordering either side shifts
         * every later read onto the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(remark);
            dest.writeTypedList(children);
            dest.writeInt(sort);
        }
    }
}
