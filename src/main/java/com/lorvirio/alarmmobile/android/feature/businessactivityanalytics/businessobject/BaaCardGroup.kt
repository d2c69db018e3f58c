/*
 * Models one group of rule cards with an id and a group flag, taking the cards from the
 * baaCardData key.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaaCardGroup(
    @Json(name = "baaCardData")
    val cards: List<BaaRuleCard>,
    @Json(name = "id")
    val id: Int,
    @Json(name = "isGroup")
    val isGroup: Boolean
)
