package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model for the payload variable of a wireless setup command.
 *
 * @property flagToEnumMappingList [List] of [WirelessInstallEnumToFlagMapping] mapping a binary
 * value to a specific [Enum] type.
 */
@JsonClass(generateAdapter = true)
data class WirelessCameraInstallPayloadVariable(
    @Json(name = "FlagToEnumMappingList") val flagToEnumMappingList: List<WirelessInstallEnumToFlagMapping> = listOf()
)
