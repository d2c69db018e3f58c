/*
 * Shows geofences as list rows. Each row has the fence name, radius text in metric or imperial
 * units, an icon, a tint, a click handler and an optional mock-crossing button. setElements
 * replaces the list and the commercial and mock-button flags together and redraws every row, while
 * updateMockButtonVisibility changes only the button flag. A row click reports the fence along
 * with its icon's current color filter, so the receiver gets the same tint. The tint is chosen by
 * list position from FENCE_COLOR_IDS and repeats every ten rows.
 */
package com.lorvirio.alarmmobile.android.feature.places.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.PlacesItemRowBinding
import com.lorvirio.alarmmobile.android.feature.geoservices.util.GeoUtils
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem

class PlacesAdapter(
    private var isMetric: Boolean,
    private val onGeoFenceClickListener: OnGeoFenceClickListener,
    private val onMockFenceCrossingListener: OnMockFenceCrossingClickListener
) :
    RecyclerView.Adapter<PlacesAdapter.PlacesViewHolder>() {
    private var isCommercial = false
    /**
     * Holds the caller's list by reference, because setElements assigns it without copying.
     */
    private var fenceList: ArrayList<GeoFenceItem> = arrayListOf()
    private var shouldShowMockButton: Boolean = false

    inner class PlacesViewHolder(private val itemLayoutBinding: PlacesItemRowBinding) :
        RecyclerView.ViewHolder(itemLayoutBinding.root) {

        fun bind(fenceItem: GeoFenceItem) {
            with(itemLayoutBinding) {
                fenceName.text = fenceItem.fenceName
                fenceRadius.text =
                    GeoUtils.convertAndGetRadiusText(
                        fenceItem.insideRadiusMeters,
                        isMetric,
                        itemView.context
                    )
                geoFenceIcon.setImageResource(
                    when {
                        // Commercial accounts get a different icon for the home fence. This branch
                        // must come first, or the plain isHome branch would catch it.
                        fenceItem.isHome && isCommercial -> R.drawable.icn_scenes_commercial_open
                        fenceItem.isHome -> R.drawable.icn_thermostat_home
                        else -> R.drawable.icn_location
                    }
                )
                geoFenceIcon.setColorFilter(
                    itemView.context.getColor(FENCE_COLOR_IDS[bindingAdapterPosition % FENCE_COLOR_IDS.size])
                )
                // Set again on every bind because holders are recycled across fences.
                itemLayoutBinding.itemLayout.setOnClickListener {
                    onGeoFenceClickListener.onGeoFenceClick(fenceItem, geoFenceIcon.colorFilter)
                }
                if (shouldShowMockButton) {
                    mockButton.visibility = View.VISIBLE
                    mockButton.setOnClickListener {
                        onMockFenceCrossingListener.onMockFenceCrossingClick(fenceItem)
                    }
                } else {
                    // GONE rather than hidden, so the button takes no space in the row.
                    itemLayoutBinding.mockButton.visibility = View.GONE
                }
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PlacesViewHolder {
        val from = LayoutInflater.from(parent.context)
        val binding = PlacesItemRowBinding.inflate(from, parent, false)
        return PlacesViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return fenceList.size
    }

    override fun onBindViewHolder(
        holder: PlacesViewHolder,
        position: Int
    ) {
        holder.bind(fenceList[position])
    }

    fun updateMockButtonVisibility(shouldShowMockButton: Boolean) {
        this.shouldShowMockButton = shouldShowMockButton
        // Full refresh, since the flag affects every visible row.
        notifyDataSetChanged()
    }

    fun setElements(
        isCommercial: Boolean,
        items: ArrayList<GeoFenceItem>,
        shouldShowMockButton: Boolean
    ) {
        // isMetric is fixed at construction; only these three values change afterwards.
        this.fenceList = items
        this.isCommercial = isCommercial
        this.shouldShowMockButton = shouldShowMockButton
        notifyDataSetChanged()
    }

    companion object {
        val FENCE_COLOR_IDS = arrayListOf(
            R.color.color_fence_1,
            R.color.color_fence_2,
            R.color.color_fence_3,
            R.color.color_fence_4,
            R.color.color_fence_5,
            R.color.color_fence_6,
            R.color.color_fence_7,
            R.color.color_fence_8,
            R.color.color_fence_9,
            R.color.color_fence_10
        )
    }
}
