/*
 * Carries one agenda entry for a home-page section: a title, a count, a type tag and the position
 * of the item it came from. Entries can travel in an Android Parcel, and two entries are equal
 * when their type strings match.
 */
package com.dravivex.common.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomePartAgenda implements Parcelable{
    public String title;
    public int num;
    public String type;

    /**
     * 原始item的下标
     */
    public int index;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        // Only type decides equality, so entries with different titles, counts or indexes still
        // match; an argument whose type is null never matches, and a non-HomePartAgenda argument
        // falls back to identity comparison.
        if (o!= null && o instanceof HomePartAgenda){
            HomePartAgenda bean = (HomePartAgenda) o;
            return bean.getType()!= null && bean.getType().equals(type);
        }
        return super.equals(o);
    }

    public HomePartAgenda(){}

    /**
     * Leaves index at 0, so set it afterwards if the source position matters.
     */
    public HomePartAgenda(String title, int num, String type){
        this.title = title;
        this.num =num;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes title, num, type, index in that order, which the Parcel constructor below reads back
     * in that same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeInt(num);
        parcel.writeString(type);
        parcel.writeInt(index);
    }

    public static final Creator<HomePartAgenda> CREATOR = new Creator<HomePartAgenda>() {
        @Override
        public HomePartAgenda createFromParcel(Parcel parcel) {
            return new HomePartAgenda(parcel);
        }

        @Override
        public HomePartAgenda[] newArray(int i) {
            return new HomePartAgenda[i];
        }
    };

    public HomePartAgenda(Parcel parcel) {
        title = parcel.readString();
        num = parcel.readInt();
        type = parcel.readString();
        index = parcel.readInt();
    }
}
