/*
 * Holds one quick filter entry read by Moshi's generated adapter. When a key is missing from the
 * JSON, the Int properties default to -1 and the String properties default to an empty string.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickFilterItem(

    @Json(name = "quickFilterId")
    val quickFilterId: Int = -1,

    @Json(name = "description")
    val description: String = "",

    @Json(name = "deviceTypes")
    val deviceTypes: String = "",

    @Json(name = "eventTypes")
    val eventTypes: String = "",

    @Json(name = "deviceDds")
    val deviceIds: String = "",

    @Json(name = "daysBack")
    val daysBack: Int = -1,

    @Json(name = "contactIds")
    val contactIds: String = "",

    @Json(name = "userTypes")
    val userTypes: String = ""
)
