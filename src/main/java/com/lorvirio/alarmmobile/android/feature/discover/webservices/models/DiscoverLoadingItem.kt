/*
 * Holds a show flag, a last article id and a section id.
 */
package com.lorvirio.alarmmobile.android.feature.discover.webservices.models

data class DiscoverLoadingItem(
    val shouldShow: Boolean,
    val lastArticleId: String,
    val sectionId: Int
)
