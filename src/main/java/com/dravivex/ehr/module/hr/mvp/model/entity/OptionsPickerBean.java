/*
 * Backs an option shown in a picker wheel or a popup list: getPickerViewText and getItemText both
 * show value, while isSelect matches entries by key alone. The same object also carries id,
 * content and an isCheck flag. It can be parcelled, with writeToParcel and the Parcel constructor
 * sharing one field order.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

import com.eltafen.ehrcommon.view.popup.IArrayStyleItemData;

public class OptionsPickerBean implements IPickerViewData, IArrayStyleItemData, Parcelable {

    public int key;    //key
    public String value;   //value
    public String id;   //id
    /** 内容 */
    public String content;
    public boolean isCheck;//是否被选中

    /**
     * The only constructor apart from the Parcel one; it leaves id and content null and isCheck
     * false, and there is no no-arg form.
     */
    public OptionsPickerBean(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public String getPickerViewText() {
        return value;
    }

    @Override
    public String getItemText() {
        return value;
    }

    @Override
    public boolean isSelect(Object selectItemData) {
        // Equal keys count as selected even when value, id or content differ, and any argument
        // that is not an OptionsPickerBean, null included, gives false because instanceof fails.
        // For example, key 3 "A" matches a selected item with key 3 "B" but not one with key 4
        // "A".
        return selectItemData instanceof OptionsPickerBean &&
                key == ((OptionsPickerBean) selectItemData).getKey();
    }

    @Override
    public String toString() {
        return "OptionsPickerBean{" +
                "key=" + key +
                ", value='" + value + '\'' +
                ", id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.key);
        dest.writeString(this.value);
        dest.writeString(this.id);
        dest.writeString(this.content);
        // The boolean is stored as a single byte, 1 or 0; the constructor below treats any
        // non-zero byte as true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: key, value, id, content,
     * then the flag byte.
     */
    public OptionsPickerBean(Parcel in) {
        this.key = in.readInt();
        this.value = in.readString();
        this.id = in.readString();
        this.content = in.readString();
        this.isCheck = in.readByte() != 0;
    }

    public static final Creator<OptionsPickerBean> CREATOR = new Creator<OptionsPickerBean>() {
        @Override
        public OptionsPickerBean createFromParcel(Parcel source) {
            return new OptionsPickerBean(source);
        }

        @Override
        public OptionsPickerBean[] newArray(int size) {
            return new OptionsPickerBean[size];
        }
    };
}
