/*
 * Holds a reply in which every field has a default, so any field may be absent from the JSON, and
 * the key parentArticleLink fills parentArticle. At construction, allArticles lists the parent
 * article first when it is present, then every related article in its original order.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype

import com.lorvirio.alarmmobile.android.feature.chatbot.businessobject.RelatedArticle
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KbResponse(
    val summaryContent: String = "",
    @Json(name = "parentArticleLink")
    val parentArticle: RelatedArticle? = null,
    val navLink: String = "",
    val articleGuid: String = "",
    val interactionId: String = "",
    val relatedArticles: List<RelatedArticle> = listOf(),
    val errorResponse: ErrorResponse = ErrorResponse()
) {
    val allArticles: List<RelatedArticle>

    init {
        val allArticles = ArrayList<RelatedArticle>()
        parentArticle?.let { allArticles.add(it) }
        allArticles.addAll(relatedArticles)
        this.allArticles = allArticles
    }
}
