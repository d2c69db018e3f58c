/*
 * Supplies the paging indicator's active and inactive colours from app colour resources through
 * the given Context.
 */
package com.lorvirio.alarmmobile.android.feature.video.view

import android.content.Context

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R

/**
 * Implementation of [PagingColorSelector] that provides colors for the
 * paging indicator controls.
 */
class VideoFeedPagingSelector(private val context: Context) : PagingColorSelector {
    /**
     * Each read resolves the colour again through ContextCompat, with no caching.
     */
    override val activeColor: Int
        get() = ContextCompat.getColor(context, R.color.page_indicator_active_on_non_white_background)

    override val inactiveColor: Int
        get() = ContextCompat.getColor(context, R.color.page_indicator_inactive_on_non_white_background_more_transparent)

}
