/*
 * Groups saved-clip filter options under an id and a description, with a checkbox flag; every
 * property, including the FilterOptions list, takes its declared default when its JSON key is
 * missing.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavedClipFilterOptionGroup(

    @Json(name = "GroupId")
    val groupId: Int = 0,

    @Json(name = "GroupDescription")
    val groupDescription: String = "",

    @Json(name = "IsCheckbox")
    val isCheckbox: Boolean = false,

    @Json(name = "FilterOptions")
    val savedClipFilterOptions: List<SavedClipFilterOption> = listOf()
)
