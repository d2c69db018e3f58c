package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets.AmbientCareGiverLocationTileView

/**
 * Holds the location tile, which the detail screen drives through the map's lifecycle.
 */
class AmbientLocationTileViewHolder(val locationTile: AmbientCareGiverLocationTileView) : RecyclerView.ViewHolder(locationTile)
