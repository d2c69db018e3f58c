package com.lorvirio.alarmmobile.android.feature.cars.ui.view

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Animates the trip history as days expand and collapse. A day's row changes in place when it
 * expands (its arrow turns), so it is redrawn without a cross-fade.
 */
class CarHistoryItemAnimator : DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
}
