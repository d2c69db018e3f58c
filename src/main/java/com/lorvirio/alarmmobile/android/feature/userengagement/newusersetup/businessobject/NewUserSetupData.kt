/*
 * Holds the data the setup wizards start from, in two serialized forms. JSON goes through Moshi,
 * whose generated adapter reads the annotated keys. An Android Parcel is written field by field by
 * writeToParcel and read back in the same order by Creator. Every property has a default, so a
 * missing JSON key or an empty constructor call still yields a usable object.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What the login reply gives the new-user setup and migration wizards: whether the system is
 * commercial, whether this is the primary login, the geofence to suggest (centre, address and the
 * allowed radius range, in meters), the notifications to offer and the analytics privacy screen.
 */
@JsonClass(generateAdapter = true)
class NewUserSetupData(
    @Json(name = "IsCommercial") var isCommercial: Boolean = false,
    @Json(name = "IsPrimaryLogin") var isPrimaryLogin: Boolean = false,
    @Json(name = "ShouldShowAddDevice") var shouldShowAddDevice: Boolean = false,
    @Json(name = "MinRadius") var minRadius: Double = 0.0,
    @Json(name = "MaxRadius") var maxRadius: Double = 0.0,
    @Json(name = "DefaultRadius") var defaultRadius: Double = 0.0,
    @Json(name = "GeoFenceLatitude") var geoFenceLatitude: Double = 0.0,
    @Json(name = "GeoFenceLongitude") var geoFenceLongitude: Double = 0.0,
    @Json(name = "StreetAddress") var streetAddress: String = "",
    @Json(name = "NotificationSubscriptions") var notificationSubscriptions: List<NotificationSubscription> = emptyList(),
    @Json(name = "AnalyticsOnboardingData") var analyticsOnboardingData: AnalyticsOnboardingData? = null
) : Parcelable {

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Field order must match [Creator.createFromParcel]. The onboarding data is preceded by a 0/1
     * presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans travel as one byte each, 1 or 0; Creator reads any non-zero byte as true.
        dest.writeByte(if (isCommercial) 1 else 0)
        dest.writeByte(if (isPrimaryLogin) 1 else 0)
        dest.writeByte(if (shouldShowAddDevice) 1 else 0)
        dest.writeDouble(minRadius)
        dest.writeDouble(maxRadius)
        dest.writeDouble(defaultRadius)
        dest.writeDouble(geoFenceLatitude)
        dest.writeDouble(geoFenceLongitude)
        dest.writeString(streetAddress)
        // Written with writeList; Creator reads it back into an ArrayList using the element class
        // and its class loader.
        dest.writeList(notificationSubscriptions)
        val onboardingData = analyticsOnboardingData
        if (onboardingData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: the values (true, "A", "B") are written as the ints 1 and 1, then the
            // strings "A" and "B".
            dest.writeInt(if (onboardingData.shouldShowPrivacyScreen) 1 else 0)
            dest.writeString(onboardingData.privacyScreenLabel)
            dest.writeString(onboardingData.privacyButtonLabel)
        }
    }

    /**
     * Reverses writeToParcel; changing a field's type or position in one without the other shifts
     * every later read.
     */
    class Creator : Parcelable.Creator<NewUserSetupData> {
        override fun createFromParcel(parcel: Parcel): NewUserSetupData {
            val isCommercial = parcel.readByte() != 0.toByte()
            val isPrimaryLogin = parcel.readByte() != 0.toByte()
            val shouldShowAddDevice = parcel.readByte() != 0.toByte()
            val minRadius = parcel.readDouble()
            val maxRadius = parcel.readDouble()
            val defaultRadius = parcel.readDouble()
            val latitude = parcel.readDouble()
            val longitude = parcel.readDouble()
            // A null string read from the parcel becomes the empty default.
            val streetAddress = parcel.readString() ?: ""
            val subscriptions = ArrayList<NotificationSubscription>()
            ParcelCompat.readList(
                parcel,
                subscriptions,
                NotificationSubscription::class.java.classLoader,
                NotificationSubscription::class.java
            )
            // Any non-zero flag means the three onboarding values follow.
            val onboardingData = if (parcel.readInt() == 0) {
                null
            } else {
                AnalyticsOnboardingData(
                    parcel.readInt() != 0,
                    parcel.readString() ?: "",
                    parcel.readString() ?: ""
                )
            }
            // The arguments are positional, so they must stay in the constructor's parameter
            // order.
            return NewUserSetupData(
                isCommercial, isPrimaryLogin, shouldShowAddDevice, minRadius, maxRadius,
                defaultRadius, latitude, longitude, streetAddress, subscriptions, onboardingData
            )
        }

        /**
         * Array slots start as null.
         */
        override fun newArray(size: Int): Array<NewUserSetupData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewUserSetupData> = Creator()

        /**
         * A new instance with every value at its default: not commercial, not the primary login,
         * no geofence and no notifications to offer.
         */
        fun getEmptyObject(): NewUserSetupData = NewUserSetupData()
    }
}
