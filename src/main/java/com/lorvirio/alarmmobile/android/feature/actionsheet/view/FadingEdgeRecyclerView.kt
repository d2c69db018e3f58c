/*
 * Recycler view with vertical fading edges always enabled.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R

/**
 * Recycler view with fading edge.
 */
class FadingEdgeRecyclerView(context: Context, attrs: AttributeSet?): RecyclerView(context, attrs) {
    init {
        isVerticalFadingEdgeEnabled = true
    }

    /**
     * Android paints the fading edges with this color, resolved against the current theme.
     */
    override fun getSolidColor(): Int = resources.getColor(R.color.fading_edge_shadow, context.theme)
}
