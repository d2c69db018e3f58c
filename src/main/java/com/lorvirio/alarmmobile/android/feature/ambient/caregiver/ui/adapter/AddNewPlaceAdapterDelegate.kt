/*
 * Fills a row of the composite fence list for each FamilyFencesMessageModel. The base
 * AdapterDelegate is handed that class, the row view comes from the add new fence layout, and
 * binding passes the model straight to AddNewFenceViewHolder.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.AddNewFenceRowItemLayoutBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.viewholder.AddNewFenceViewHolder
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.FamilyFencesMessageModel

/**
 * The last row of the place list: adds a new place.
 */
class AddNewPlaceAdapterDelegate : AdapterDelegate<FamilyFencesMessageModel, AddNewFenceViewHolder>(FamilyFencesMessageModel::class.java) {

    /**
     * Inflated with the parent for its layout params but not attached; the RecyclerView attaches
     * it.
     */
    override fun createViewHolder(parent: ViewGroup): AddNewFenceViewHolder =
        AddNewFenceViewHolder(AddNewFenceRowItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindViewHolder(model: FamilyFencesMessageModel, viewHolder: AddNewFenceViewHolder) {
        viewHolder.bind(model)
    }
}
