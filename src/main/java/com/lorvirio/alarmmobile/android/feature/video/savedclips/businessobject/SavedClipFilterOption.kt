/*
 * Holds one saved-clip filter choice read from JSON: an integer id, a description and a default
 * flag, each falling back to its default when its key is absent.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavedClipFilterOption(

    @Json(name = "FilterOptionId")
    val filterOptionId: Int = 0,

    @Json(name = "FilterDescription")
    val filterDescription: String = "",

    @Json(name = "FilterIsDefault")
    val isDefaultFilter: Boolean = false
)
