package com.lorvirio.alarmmobile.android.feature.solar.presentable

import android.os.Parcel
import android.os.Parcelable

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.RecyclableListItemPresentable

/**
 * Presentable item class capable of RecyclerView display that represents an item that contributes to the home's solar efficiency status on the card.
 */
class SolarEfficiencyContributorPresentable(val contributorDescription: String?, val icon: Int, val color: Int) : RecyclableListItemPresentable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in this order (description, icon, color), and createFromParcel must read
     * them back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contributorDescription)
        out.writeInt(icon)
        out.writeInt(color)
    }

    companion object {
        /**
         * Parcelable interface spec requires classes declare an object named CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SolarEfficiencyContributorPresentable> = Creator()
    }

    class Creator : Parcelable.Creator<SolarEfficiencyContributorPresentable> {
        override fun createFromParcel(parcel: Parcel): SolarEfficiencyContributorPresentable {
            // Reads match the write order in writeToParcel. Icon and color are both ints read by
            // position, so swapping them compiles but silently exchanges the two values.
            return SolarEfficiencyContributorPresentable(parcel.readString(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SolarEfficiencyContributorPresentable?> {
            return arrayOfNulls(size)
        }
    }
}
