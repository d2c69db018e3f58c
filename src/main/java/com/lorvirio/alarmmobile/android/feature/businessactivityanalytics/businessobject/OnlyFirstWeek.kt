/*
 * Holds one required boolean, read from the JSON key IsFirstWeek through a generated adapter.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlyFirstWeek (@Json(name = "IsFirstWeek") val isFirstWeek: Boolean)
