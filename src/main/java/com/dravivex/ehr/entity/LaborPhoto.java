/*
 * Parcelable holder for a photo: a file path string, a selection flag, a Uri and an int type. It
 * can be passed between Android components through a Parcel.
 */
package com.dravivex.ehr.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class LaborPhoto implements Parcelable {
    public String file;
    public boolean selected;
    public Uri fileUri;
    public int type;

    public String getFile() {
        return file;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.file);
        // The flag travels as 1 or 0 and is read back as in.readInt() == 1. The Uri travels in its
        // string form, with null written as a null string, so a missing Uri comes back as null.
        dest.writeInt(this.selected ? 1 : 0);
        dest.writeString(this.fileUri == null ? null : this.fileUri.toString());
    }

    public LaborPhoto() {
    }

    public LaborPhoto(Parcel in) {
        // Reads the same three values in the order writeToParcel writes them. A change to one side
        // needs the same change on the other.
        this.file = in.readString();
        this.selected = in.readInt() == 1;
        String uri = in.readString();
        this.fileUri = uri == null ? null : Uri.parse(uri);
    }

    public static final Parcelable.Creator<LaborPhoto> CREATOR = new Parcelable.Creator<LaborPhoto>() {
        @Override
        public LaborPhoto createFromParcel(Parcel source) {
            return new LaborPhoto(source);
        }

        @Override
        public LaborPhoto[] newArray(int size) {
            return new LaborPhoto[size];
        }
    };
}
