/*
 * Binds the row that offers to add a new fence. It shows the message from the model's string
 * resource id and sends any tap on the row to the model's click listener.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.databinding.AddNewFenceRowItemLayoutBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.FamilyFencesMessageModel

class AddNewFenceViewHolder(
    private val addNewFenceViewBinding: AddNewFenceRowItemLayoutBinding
) :
    RecyclerView.ViewHolder(addNewFenceViewBinding.root) {
    fun bind(familyFencesMessageModel: FamilyFencesMessageModel) {
        addNewFenceViewBinding.apply {
            // Set again on every bind, so a recycled holder always calls the listener of the model
            // it was last bound to.
            itemView.setOnClickListener {
                familyFencesMessageModel.clickListener.onAddNewFenceClicked()
            }
            messageTextView.text = itemView.context.getString(familyFencesMessageModel.rowDescriptionResId)
        }
    }
}
