/*
 * Holds three mutable boolean properties mapped to capitalised JSON keys. Each defaults to false,
 * so a missing key leaves that property false.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssociateDeviceEventInfo(
    @Json(name = "IsEligibleToBeLinked") var isEligibleToBeLinked: Boolean = false,
    @Json(name = "CanBeInformedByVideo") var canBeInformedByVideo: Boolean = false,
    @Json(name = "IsGeneratedByVideoDevice") var isGeneratedByVideoDevice: Boolean = false
)
