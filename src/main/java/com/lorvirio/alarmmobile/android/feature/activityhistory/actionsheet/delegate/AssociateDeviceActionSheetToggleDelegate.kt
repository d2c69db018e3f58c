/*
 * Renders a switch row with a title and description in the action sheet list. bind copies the
 * model's checked and enabled state to the switch and its title and description to two text views,
 * then attaches the model's listener. Identity and contents both use full model equality.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.VideoToggleButtonBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.model.AssociateDeviceActionSheetToggleModel

class AssociateDeviceActionSheetToggleDelegate : AdapterDelegate<AssociateDeviceActionSheetToggleModel, AssociateDeviceActionSheetToggleDelegate.ToggleButtonViewHolder>(
    AssociateDeviceActionSheetToggleModel::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ToggleButtonViewHolder(
            VideoToggleButtonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun bindViewHolder(
        model: AssociateDeviceActionSheetToggleModel,
        viewHolder: ToggleButtonViewHolder
    ) {
        viewHolder.bind(model)
    }

    override fun areItemsTheSame(oldItem: AssociateDeviceActionSheetToggleModel, newItem: AssociateDeviceActionSheetToggleModel): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: AssociateDeviceActionSheetToggleModel, newItem: AssociateDeviceActionSheetToggleModel): Boolean {
        return oldItem == newItem
    }

    inner class ToggleButtonViewHolder(private val binding: VideoToggleButtonBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AssociateDeviceActionSheetToggleModel) {
            binding.apply {
                videoToggleSwitch.apply {
                    // The listener is cleared before isChecked is set, so restoring the model's
                    // state on bind, including on a recycled holder, does not fire an old or new
                    // listener as if the user had toggled it. Setting the listener again
                    // afterwards means only user changes reach it.
                    setOnCheckedChangeListener(null)
                    isChecked = item.isChecked
                    isEnabled = item.isEnabled
                    setOnCheckedChangeListener(item.listener)
                }
                videoToggleText.text = item.buttonText
                videoToggleDescription.text = item.buttonDescription
            }
        }
    }
}
