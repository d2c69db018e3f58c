package com.lorvirio.alarmmobile.android.animation

import android.view.View
import android.view.ViewGroup

/**
 * Shows an overlay by growing it over the whole card it sits on: to the height of its parent
 * rather than the height of its own content.
 */
class CardExpandAnimation @JvmOverloads constructor(
    view: View,
    durationFactor: Float = 1f
) : ExpandAnimation(view, durationFactor) {

    override fun measureTargetHeight(view: View): Int {
        val parentHeight = (view.parent as? ViewGroup)?.height ?: 0
        return if (parentHeight > 0) parentHeight else super.measureTargetHeight(view)
    }
}
