/*
 * Holds one named section of articles, its numeric id and a more-content flag; every property has
 * a default for absent JSON keys.
 */
package com.lorvirio.alarmmobile.android.feature.discover.webservices.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoverArticleGroupItem(
    var articleList: List<DiscoverArticleItem> = ArrayList(),
    val sectionName: String = "",
    val sectionId: Int = 0,
    var hasMoreContent: Boolean = false
)
