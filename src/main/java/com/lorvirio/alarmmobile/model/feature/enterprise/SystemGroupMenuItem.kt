package com.lorvirio.alarmmobile.model.feature.enterprise

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One menu entry of the selected system group; the menu type value says which entry it is.
 */
@JsonClass(generateAdapter = true)
data class SystemGroupMenuItem(
    @Json(name = "MenuType") var menuTypeValue: Int = -1
)
