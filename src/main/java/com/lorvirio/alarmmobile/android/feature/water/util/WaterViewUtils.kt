package com.lorvirio.alarmmobile.android.feature.water.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * What the water card's and screen's device lists share.
 */
object WaterViewUtils {

    /**
     * A vertical list inside a card: it does not scroll on its own, and a row's change is drawn
     * without the change animation.
     */
    fun applyDefaultDeviceListConfiguration(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.isNestedScrollingEnabled = false
        (recyclerView.itemAnimator as? androidx.recyclerview.widget.SimpleItemAnimator)?.supportsChangeAnimations = false
    }
}
