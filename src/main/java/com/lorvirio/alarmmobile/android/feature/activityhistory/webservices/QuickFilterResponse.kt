/*
 * Carries one quick filter decoded from JSON by a Moshi-generated adapter, which maps the
 * capitalized keys onto these properties.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing key keeps its default of 0 or an empty string. The type and id lists are each read as
 * a single JSON string, not as an array.
 */
@JsonClass(generateAdapter = true)
data class QuickFilterResponse(

    @Json(name = "QuickFilterId")
    val quickFilterId: Int = 0,
    @Json(name = "Description")
    val description: String = "",
    @Json(name = "DeviceTypes")
    val deviceTypes: String = "",
    @Json(name = "EventTypes")
    val eventTypes: String = "",
    @Json(name = "DeviceIds")
    val deviceIds: String = "",
    @Json(name = "DaysBack")
    val daysBack: Int = 0,
    @Json(name = "ContactIds")
    val contactIds: String = "",
    @Json(name = "UserTypes")
    val userTypes: String = ""
) : BaseResponse()
