package com.lorvirio.alarmmobile.android.feature.video.live.actionsheet

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.TroubleItemActionSheetInfoItemBinding

/**
 * The trouble condition shown on a camera's trouble action sheet: its icon in its colour, its title
 * and its summary.
 */
class TroubleItemActionSheetItemViewHolder(private val binding: TroubleItemActionSheetInfoItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TroubleItemActionSheetItem) {
        binding.troubleItemIcon.setImageResource(item.icon)
        if (item.iconColor != -1) {
            binding.troubleItemIcon.setImageTintColor(ContextCompat.getColor(binding.root.context, item.iconColor))
        }
        binding.troubleItemTitle.text = item.title
        binding.troubleItemSummary.text = item.troubleConditionSummary
    }
}
