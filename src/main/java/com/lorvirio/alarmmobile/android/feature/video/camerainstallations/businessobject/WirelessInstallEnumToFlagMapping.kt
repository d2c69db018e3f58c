package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Maps an enumerated value to its flag name.
 */
@JsonClass(generateAdapter = true)
data class WirelessInstallEnumToFlagMapping(
    /** The enumerated value. */
    @Suppress("MemberVisibilityCanBePrivate")
    @Json(name = "Enum")
    val enum: Int,

    /** The flag name corresponding to [enum]. */
    @Json(name = "Flag")
    val flag: String
)
