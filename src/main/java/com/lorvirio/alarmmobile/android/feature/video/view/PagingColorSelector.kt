package com.lorvirio.alarmmobile.android.feature.video.view

/**
 * The colours of a page indicator: the current page's and the other pages'.
 */
interface PagingColorSelector {
    val activeColor: Int
    val inactiveColor: Int
}
