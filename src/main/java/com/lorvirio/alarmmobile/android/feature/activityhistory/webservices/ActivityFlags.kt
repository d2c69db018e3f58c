/*
 * Holds two boolean flags read from the JSON keys HasSVR and HasSD, each false when absent.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityFlags(
    @Json(name = "HasSVR") val hasSvr: Boolean = false,
    @Json(name = "HasSD") val hasSd: Boolean = false,
)
