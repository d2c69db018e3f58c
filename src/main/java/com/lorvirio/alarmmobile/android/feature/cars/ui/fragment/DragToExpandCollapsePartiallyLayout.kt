package com.lorvirio.alarmmobile.android.feature.cars.ui.fragment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The root of the landscape trip details: the trip's header and information bar stacked over the
 * map.
 */
class DragToExpandCollapsePartiallyLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
