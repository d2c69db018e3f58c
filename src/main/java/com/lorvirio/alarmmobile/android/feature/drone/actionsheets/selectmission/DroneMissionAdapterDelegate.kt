/*
 * Plugs DroneMission rows into a composite RecyclerView adapter. The base class routes
 * DroneMission items here, createViewHolder inflates a row binding, and bindViewHolder fills it
 * with the mission's data. The diff callbacks let the list tell a moved mission from a changed
 * one. The ViewHolder exposes selection and click hooks for the selection logic to call.
 */
package com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectmission

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.DroneMissionActionSheetItemBinding
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.SelectableItemViewHolder
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.SimpleDividerItemDecoration

class DroneMissionAdapterDelegate :
    AdapterDelegate<DroneMission, DroneMissionAdapterDelegate.ViewHolder>(DroneMission::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(
            DroneMissionActionSheetItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    override fun bindViewHolder(model: DroneMission, viewHolder: ViewHolder) =
        viewHolder.bind(model)

    /**
     * Identity is the missionId alone, so a renamed mission with the same id counts as the same
     * row and is rebound in place rather than replaced.
     */
    override fun areItemsTheSame(oldItem: DroneMission, newItem: DroneMission) =
        oldItem.missionId == newItem.missionId

    /**
     * Data-class equality compares missionId, name and poiCount, so a change to any of them
     * rebinds the row.
     */
    override fun areContentsTheSame(oldItem: DroneMission, newItem: DroneMission) =
        oldItem == newItem

    inner class ViewHolder(private val binding: DroneMissionActionSheetItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        SelectableItemViewHolder,
        SimpleDividerItemDecoration.ExcludeSimpleDividerItemDecoration {

        fun bind(mission: DroneMission) {
            binding.missionName.text = mission.name
            // poiCount is passed twice, once to pick the plural form and once as the format
            // argument, so counts such as 1 and 3 can get different wording while each shows its
            // number.
            binding.missionPoiCount.text = itemView.context.resources.getQuantityString(
                R.plurals.drone_mission_poi_count,
                mission.poiCount,
                mission.poiCount,
            )
        }

        /**
         * One flag drives both the root's selected state and the check mark's visibility, keeping
         * the two in step.
         */
        override fun updateSelection(selected: Boolean) {
            binding.root.isSelected = selected
            binding.selectionCheck.isVisible = selected
        }

        /**
         * Setting a click listener replaces any earlier one on the row, so only the most recent
         * listener fires.
         */
        override fun setOnItemSelectedListener(listener: () -> Unit) {
            binding.root.setOnClickListener { listener() }
        }
    }
}
