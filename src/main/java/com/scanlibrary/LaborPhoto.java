/*
 * Holds one photo entry (a path string, its Uri, a selection flag and an int type) and carries it
 * between Android components as a Parcelable. writeToParcel writes file, then selected as 1 or 0,
 * then the Uri as a string, and the Parcel constructor reads them back in that same order, so the
 * two must change together.
 */
package com.scanlibrary;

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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(file);
        dest.writeInt(selected ? 1 : 0);
        dest.writeString(fileUri.toString());
    }


    /**
     * Required by Parcelable; newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<LaborPhoto> CREATOR = new Parcelable.Creator<LaborPhoto>() {

        public LaborPhoto createFromParcel(Parcel source) {
            return new LaborPhoto(source);
        }

        public LaborPhoto[] newArray(int size) {
            return new LaborPhoto[size];
        }
    };

    public LaborPhoto(Parcel in) {
        this.file = in.readString();
        // Any int other than 1 reads back as false, which matches the 1 or 0 written for selected.
        this.selected = in.readInt() == 1 ? true : false;
        this.fileUri = Uri.parse(in.readString());
    }

    public LaborPhoto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
