/*
 * Renders a single link-style button in the action sheet list, with its label and click listener
 * both taken from the model. Each view holder owns one inflated VideoLinkButtonBinding, and
 * bindViewHolder passes the model to the holder, which sets the text and listener on every bind.
 * Item identity and content checks both use full model equality, so a change to any field makes
 * the old and new rows different items rather than one updated item.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.VideoLinkButtonBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.model.AssociateDeviceActionSheetLinkButtonModel

class AssociateDeviceActionSheetLinkButtonDelegate : AdapterDelegate<AssociateDeviceActionSheetLinkButtonModel, AssociateDeviceActionSheetLinkButtonDelegate.LinkButtonViewHolder>
    (AssociateDeviceActionSheetLinkButtonModel::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LinkButtonViewHolder(
            VideoLinkButtonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun bindViewHolder(
        model: AssociateDeviceActionSheetLinkButtonModel,
        viewHolder: LinkButtonViewHolder
    ) {
        viewHolder.bind(model)
    }

    override fun areItemsTheSame(
        oldItem: AssociateDeviceActionSheetLinkButtonModel,
        newItem: AssociateDeviceActionSheetLinkButtonModel
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: AssociateDeviceActionSheetLinkButtonModel,
        newItem: AssociateDeviceActionSheetLinkButtonModel
    ): Boolean {
        return oldItem == newItem
    }

    inner class LinkButtonViewHolder(private val binding: VideoLinkButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AssociateDeviceActionSheetLinkButtonModel) {
            binding.apply {
                videoLinkButton.apply {
                    setText(item.buttonText)
                    // The listener is replaced on each bind, so a recycled holder cannot fire an
                    // earlier model's handler.
                    setOnClickListener(item.listener)
                }
            }
        }
    }
}
