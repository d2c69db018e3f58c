/*
 * Renders an action sheet button that can swap its label for a loading spinner. The model supplies
 * the text, text color, background tint, click listener and a spinner flag. bind applies these to
 * the nested actionSheetButton and shows or hides the spinner view beside it. Identity and content
 * checks both compare whole models with ==.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.delegate

import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.VideoLoadingButtonBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.model.AssociateDeviceActionSheetLoadingButtonModel

class AssociateDeviceActionSheetLoadingButtonDelegate : AdapterDelegate<AssociateDeviceActionSheetLoadingButtonModel, AssociateDeviceActionSheetLoadingButtonDelegate.LoadingButtonViewHolder>
    (AssociateDeviceActionSheetLoadingButtonModel::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LoadingButtonViewHolder(
            VideoLoadingButtonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun bindViewHolder(
        model: AssociateDeviceActionSheetLoadingButtonModel,
        viewHolder: LoadingButtonViewHolder
    ) {
        viewHolder.bind(model)
    }

    override fun areItemsTheSame(
        oldItem: AssociateDeviceActionSheetLoadingButtonModel,
        newItem: AssociateDeviceActionSheetLoadingButtonModel
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: AssociateDeviceActionSheetLoadingButtonModel,
        newItem: AssociateDeviceActionSheetLoadingButtonModel
    ): Boolean {
        return oldItem == newItem
    }

    inner class LoadingButtonViewHolder(private val binding: VideoLoadingButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AssociateDeviceActionSheetLoadingButtonModel) {
            binding.apply {
                videoLoadingButton.actionSheetButton.apply {
                    // While the spinner shows, the label is blanked. For example, with
                    // isSpinnerVisible true and text "Save" the button renders empty, and with
                    // false it renders "Save".
                    text = if (item.isSpinnerVisible) "" else item.text
                    setTextColor(item.textColor)
                    backgroundTintList = item.backgroundTint
                    // This wraps the model's listener so each tap first plays a virtual-key haptic
                    // tick and then forwards the clicked view. The wrapper is set even while the
                    // spinner is visible, so taps during loading still reach the listener.
                    setOnClickListener {
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        item.listener(it)
                    }
                }
                // Hidden spinner keeps its space in the layout
                videoButtonLoadingView.visibility = if (item.isSpinnerVisible) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
