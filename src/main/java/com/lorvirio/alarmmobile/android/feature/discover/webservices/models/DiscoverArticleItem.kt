/*
 * Holds one discover article's display and identity fields; every property has a default, and
 * thumbnailUrl and altText may be null.
 */
package com.lorvirio.alarmmobile.android.feature.discover.webservices.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoverArticleItem(
    val thumbnailUrl: String? = "",
    val altText: String? = "",
    val articleId: String = "",
    val title: String = "",
    val newDesignation: Boolean = false,
    val contentType: String = "",
    val isNewArticle: Boolean = false,
    val id: String = ""
  ) {

  /**
   * The empty companion lets extension functions be declared on DiscoverArticleItem itself.
   */
  companion object
}
