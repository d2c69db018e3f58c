package com.lorvirio.alarmmobile.android.feature.chatbot.businessobject

import com.squareup.moshi.JsonClass

/**
 * A knowledge-base article linked from a chatbot answer: its title, shown in the list, and the
 * url opened when it is tapped.
 */
@JsonClass(generateAdapter = true)
data class RelatedArticle(
    val title: String = "",
    val url: String = ""
)
