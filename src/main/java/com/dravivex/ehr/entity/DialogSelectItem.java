/*
 * Holds one selectable entry for a dialog: id, display text, selection flag, type, parent
 * department id and title. Gson fills it, taking the display text from the JSON key "name", and
 * Android passes it between components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.dravivex.ehr.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DialogSelectItem implements Parcelable {

    private String id;
    /**
     * The JSON key "name" fills this field.
     */
    @SerializedName("name")
    private String content;
    private boolean isSelect;
    private int type;
    @SerializedName("sup_department_id")
    private String supDepartmentId;
    private String title;

    public DialogSelectItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field.
     */
    public DialogSelectItem(Parcel in) {

        id = in.readString();
        content = in.readString();
        // The boolean travels as an int, 1 meaning true and anything else false.
        isSelect = in.readInt() == 1;
        type = in.readInt();
        supDepartmentId = in.readString();
        title = in.readString();

    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSupDepartmentId() {
        return supDepartmentId;
    }

    public void setSupDepartmentId(String supDepartmentId) {
        this.supDepartmentId = supDepartmentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel, using the Parcel
     * constructor.
     */
    public static final Creator<DialogSelectItem> CREATOR = new Creator<DialogSelectItem>() {
        @Override
        public DialogSelectItem createFromParcel(Parcel source) {
            return new DialogSelectItem(source);
        }

        @Override
        public DialogSelectItem[] newArray(int size) {
            return new DialogSelectItem[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(id);
        parcel.writeString(content);
        parcel.writeInt(isSelect ? 1 : 0);
        parcel.writeInt(type);
        parcel.writeString(supDepartmentId);
        parcel.writeString(title);
    }
}
