/*
 * Describes which in-flight view to present: a live view, a mission or a point of interest, each
 * tied to a device, plus an Invalid singleton with device id -1. Every variant can travel in a
 * Parcel, and each CREATOR reads fields back in exactly the order writeToParcel wrote them.
 */
package com.lorvirio.alarmmobile.android.feature.drone.inflight.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Discriminated union class for input data required to present the In-Flight View.
 */
sealed class InFlightInput : Parcelable {

    /**
     * Every variant carries a device id, and Invalid always reports -1.
     */
    abstract val deviceId: Int

    data class LiveView(override val deviceId: Int) : InFlightInput() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(deviceId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LiveView> {
                override fun createFromParcel(parcel: Parcel): LiveView {
                    return LiveView(parcel.readInt())
                }

                override fun newArray(size: Int): Array<LiveView?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Mission(override val deviceId: Int, val missionId: String) : InFlightInput() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(deviceId)
            // deviceId is written before missionId, and createFromParcel must read them in that
            // same order.
            dest.writeString(missionId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Mission> {
                override fun createFromParcel(parcel: Parcel): Mission {
                    // The !! throws if the string at this position is null, so the parcel must
                    // have been written by writeToParcel.
                    return Mission(parcel.readInt(), parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Mission?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Poi(override val deviceId: Int, val poiId: String) : InFlightInput() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(deviceId)
            dest.writeString(poiId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Poi> {
                override fun createFromParcel(parcel: Parcel): Poi {
                    // This follows the same read order and non-null rule as Mission.
                    return Poi(parcel.readInt(), parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Poi?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object Invalid : InFlightInput() {
        override val deviceId: Int
            get() = -1

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This int carries no meaning, and createFromParcel reads and discards it; both sides
            // must stay paired to keep reads aligned.
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<Invalid> {
            override fun createFromParcel(parcel: Parcel): Invalid {
                parcel.readInt()
                // Returns the singleton rather than a new instance, so identity and equality
                // checks against Invalid still hold after unparceling.
                return Invalid
            }

            override fun newArray(size: Int): Array<Invalid?> {
                return arrayOfNulls(size)
            }
        }
    }
}
