/*
 * Parcelable pair of a battery-powered flag and a battery level, with its Parcel code generated by
 * @Parcelize.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BatteryInformation(val isBatteryPowered:Boolean, val batteryLevel:Int) : Parcelable {
    companion object
}
