/*
 * Holds the profile built up during setup and passes it between Android components as a
 * Parcelable. It is created either from defaults or from a profile response, then filled in
 * through its mutable fields and updateLocation. writeToParcel flattens it and CREATOR rebuilds
 * it, so both must handle the fields in exactly the same order. fullName and initials are worked
 * out again from the current names each time they are read.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model

import android.os.Parcel
import android.os.Parcelable

import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.NoonlightProfileResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.AccountStatus

data class NoonlightProfileModel(
    val loginId: Int = 0,
    private val status: AccountStatus = AccountStatus.NOT_SET,
    var firstName: String = "",
    var lastName: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var phoneNumber: String = "",
    var pin: String = "",
    var isManager: Boolean = false,
    var deviceUid: String = ""
): Parcelable {

    /**
     * Copies only the login id, status and names from the response. Coordinates stay 0.0, the
     * phone number, pin and device uid stay empty, and isManager stays false.
     */
    constructor(profileResponse: NoonlightProfileResponse) : this(
        profileResponse.loginId, AccountStatus.getStatusByCode(profileResponse.status),
        profileResponse.firstName, profileResponse.lastName
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(loginId)
        // The status is written as its name and rebuilt with valueOf in createFromParcel, so these
        // two steps must stay in step.
        out.writeString(status.name)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeString(phoneNumber)
        out.writeString(pin)
        // Stored as an int, with true written as 1 and false as 0. On reading, any non-zero value
        // counts as true.
        out.writeInt(if (isManager) 1 else 0)
        out.writeString(deviceUid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changes this instance and returns it, so a chained call acts on the same object, not a copy.
     */
    fun updateLocation(latitude: Double, longitude: Double): NoonlightProfileModel {
        this.latitude = latitude
        this.longitude = longitude
        return this
    }

    val fullName: String get() {
        // Example: "Ann" and "Lee" give "Ann Lee"; two empty names give a single space.
        return firstName + " " + lastName
    }

    val initials: String get() {
        // take(1) handles empty names, so "" and "Lee" give "L".
        return firstName.take(1) + lastName.take(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoonlightProfileModel> = object : Parcelable.Creator<NoonlightProfileModel> {
            override fun createFromParcel(parcel: Parcel): NoonlightProfileModel {
                return NoonlightProfileModel(
                    parcel.readInt(),
                    AccountStatus.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<NoonlightProfileModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
