/*
 * Light-control parameters as strings plus one flag; every field has a default, so JSON missing
 * some fields still deserializes.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.businessobject

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LightLlmParams(
    val modeParam: String = "",
    val brightnessModeParam: String = "",
    val brightnessParam: String = "",
    val lightIdParam: String = "",
    val includeAllDevices: Boolean = false
): LlmParams
