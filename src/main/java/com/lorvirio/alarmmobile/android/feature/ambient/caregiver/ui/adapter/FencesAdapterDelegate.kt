/*
 * Plugs place rows into a composite adapter for FamilyFencesFenceUiModel items. It inflates the
 * row and hands binding to FencesViewHolder. It also gives a list diff its rules: two rows are the
 * same place when their fence ids match, and a change is described by which marks flipped.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.AmbientCareGiverFencesFenceRowItemLayoutBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.viewholder.FencesViewHolder
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.FamilyFencesFenceUiModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.FencesRowPayloadType

/**
 * The rows of the places a new care recipient can be given; a change of choice or of the error mark
 * redraws only that mark.
 */
class FencesAdapterDelegate : AdapterDelegate<FamilyFencesFenceUiModel, FencesViewHolder>(FamilyFencesFenceUiModel::class.java) {

    override fun createViewHolder(parent: ViewGroup): FencesViewHolder =
        FencesViewHolder(AmbientCareGiverFencesFenceRowItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindViewHolder(model: FamilyFencesFenceUiModel, viewHolder: FencesViewHolder) {
        viewHolder.bind(model)
    }

    /**
     * Receives the payloads built by getChangePayload, so the holder can redraw only the selection
     * or error mark.
     */
    override fun bindViewHolder(model: FamilyFencesFenceUiModel, viewHolder: FencesViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(model, payloads)
    }

    override fun areItemsTheSame(oldItem: FamilyFencesFenceUiModel, newItem: FamilyFencesFenceUiModel): Boolean =
        oldItem.fenceId == newItem.fenceId

    /**
     * Collects the marks that flipped: selection adds IS_SELECTED, error adds ERROR, and both
     * flipping gives both. An empty list becomes null, so no partial payload is sent.
     */
    override fun getChangePayload(oldItem: FamilyFencesFenceUiModel, newItem: FamilyFencesFenceUiModel): Any? {
        val changes = ArrayList<FencesRowPayloadType>()
        if (oldItem.isSelected != newItem.isSelected) changes.add(FencesRowPayloadType.IS_SELECTED)
        if (oldItem.isError != newItem.isError) changes.add(FencesRowPayloadType.ERROR)
        return changes.takeIf { it.isNotEmpty() }
    }
}
