package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The regular expression a new device name must match, and the message shown when it does not.
 */
@JsonClass(generateAdapter = true)
data class DeviceNameValidationRegExInfo(
    @Json(name = "RegularExpression")
    val regEx: String = "",
    @Json(name = "RegExMatchErrorMessage")
    val errorMessage: String = ""
)
