/*
 * Models a push/geo device that Moshi maps from the DeviceId, DeviceName and DeviceType JSON keys,
 * and that can be parceled.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Standard model for Push/Geo devices.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class PushGeoDevice(
    @Json(name = "DeviceId") var deviceId: String,
    @Json(name = "DeviceName") var deviceName: String,
    @Json(name = "DeviceType") var deviceType: Int = 0
    ) : Parcelable {
    companion object {
        /**
         * Each access builds a new blank device, so edits to one returned copy never reach the
         * next.
         */
        val emptyObject : PushGeoDevice
            get() = PushGeoDevice("", "", 0)
    }
}
