/*
 * Renders a progress-bar row in the action sheet list that carries no model data. The holder
 * inflates AssociateDeviceActionSheetProgressBarBinding and its bind does nothing, so the row
 * looks the same for every model. Identity and contents are both compared with ==.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.AssociateDeviceActionSheetProgressBarBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.model.AssociateDeviceActionSheetProgressBarModel

class AssociateDeviceActionSheetProgressBarDelegate : AdapterDelegate<AssociateDeviceActionSheetProgressBarModel, AssociateDeviceActionSheetProgressBarDelegate.ProgressBarViewHolder>(AssociateDeviceActionSheetProgressBarModel::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ProgressBarViewHolder(
            AssociateDeviceActionSheetProgressBarBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun areItemsTheSame(oldItem: AssociateDeviceActionSheetProgressBarModel, newItem: AssociateDeviceActionSheetProgressBarModel): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: AssociateDeviceActionSheetProgressBarModel, newItem: AssociateDeviceActionSheetProgressBarModel): Boolean {
        return oldItem == newItem
    }

    override fun bindViewHolder(model: AssociateDeviceActionSheetProgressBarModel, viewHolder: ProgressBarViewHolder) {
        // The model is not passed on, because nothing in this row depends on it.
        viewHolder.bind()
    }

    /**
     * The binding is a plain constructor parameter rather than a property, because only its root
     * view is used, by the ViewHolder base class.
     */
    inner class ProgressBarViewHolder(binding: AssociateDeviceActionSheetProgressBarBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This is empty because the inflated layout is all this row shows.
         */
        fun bind() {
        }
    }
}
