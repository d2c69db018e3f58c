/*
 * Holds one What's New entry (title, description and backend image) and passes it between Android
 * components as a Parcelable. writeToParcel and CREATOR must keep the same field order: two
 * strings, then the enum name.
 */
package com.lorvirio.alarmmobile.android.feature.whatsnew.businessobject

import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum

/**
 * Class representing a "What's New" item object.
 *
 */
data class WhatsNewItem(
    private var title: String = "",
    private var description: String = "",
    private var image: BackendImagesEnum = BackendImagesEnum.NOT_SET
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        // The enum is written by name, so createFromParcel can rebuild it with valueOf, which
        // throws if the name is not a BackendImagesEnum constant.
        dest.writeString(image.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WhatsNewItem> = object : Parcelable.Creator<WhatsNewItem> {
            override fun createFromParcel(parcel: Parcel): WhatsNewItem {
                // The three fields are read back in writeToParcel's order.
                return WhatsNewItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    BackendImagesEnum.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<WhatsNewItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
