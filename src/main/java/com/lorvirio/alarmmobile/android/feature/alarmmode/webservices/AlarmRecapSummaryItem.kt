/*
 * Holds one recap summary entry, mapping each property to a PascalCase JSON key and giving every
 * property a default that is used when its key is absent.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.android.businessobject.AlarmRecapSummaryItemTypeEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlarmRecapSummaryItem(
    @Json(name = "ItemType") val itemType: Int = AlarmRecapSummaryItemTypeEnum.ACTION.value,
    @Json(name = "EventTypeId") val eventTypeId: Int = -1,
    @Json(name = "Timestamp") val timestamp: String = "",
    @Json(name = "AuthorName") val authorName: String = "",
    @Json(name = "AuthorInitials") val authorInitials: String = "",
    @Json(name = "Description") val description: String = ""
)
