/*
 * Holds one attendance-related place or network entry plus a mutable selection flag, and
 * implements Parcelable so it can pass between Android components. writeToParcel and the Parcel
 * constructor must handle the twelve fields in exactly the same order, or values land in the wrong
 * fields. The framework finds CREATOR and rebuilds instances through that constructor.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

data class AttendanceRelatedBean(val add_by_id: String?, val add_dt: Long?, val address_name: String?,
                                 val card_range: String?, var id: String?, val latitude: String?,
                                 val longitude: String?, val mac: String?, val name: String?,
                                 var isSelect: Boolean, val ssid: String?,
                                 val update_dt: Long?): Parcelable
{
    // Reads fields in write order; the Longs use readValue, so a null written by writeValue comes
    // back as null.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as? Long) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(add_by_id)
        parcel.writeValue(add_dt)
        parcel.writeString(address_name)
        parcel.writeString(card_range)
        parcel.writeString(id)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(mac)
        parcel.writeString(name)
        // The flag is stored as a byte, 1 for true and 0 for false, and the constructor treats any
        // nonzero byte as true.
        parcel.writeByte(if (isSelect) 1 else 0)
        parcel.writeString(ssid)
        parcel.writeValue(update_dt)
    }

    // Returns 0 because no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttendanceRelatedBean> {
        override fun createFromParcel(parcel: Parcel): AttendanceRelatedBean {
            return AttendanceRelatedBean(parcel)
        }

        override fun newArray(size: Int): Array<AttendanceRelatedBean?> {
            return arrayOfNulls(size)
        }
    }
}
