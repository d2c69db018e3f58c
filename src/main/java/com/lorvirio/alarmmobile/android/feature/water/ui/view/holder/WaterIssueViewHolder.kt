/*
 * Binds one water issue row: the icon, the description, and a start block and end block whose
 * labels depend on which detection times the item carries.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view.holder

import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.WaterIssuesItemBinding
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.BaseRecyclableItemViewHolder
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.OnRecyclerViewClickListener
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.BackendImagesEnumPresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterIssuePresentable

class WaterIssueViewHolder(private val binding: WaterIssuesItemBinding) :
    BaseRecyclableItemViewHolder<WaterIssuePresentable, OnRecyclerViewClickListener<WaterIssuePresentable>>(binding.root) {

    override fun onBind(item: WaterIssuePresentable, listener: OnRecyclerViewClickListener<WaterIssuePresentable>?) {
        binding.glyph.setImageResource(BackendImagesEnumPresentable.image(item.icon))
        binding.issueDescription.setText(item.primaryText)
        // Visibility is reset to VISIBLE on every bind because a recycled holder may still carry
        // GONE from an earlier item.
        binding.startDescriptionPrimary.visibility = View.VISIBLE
        binding.startDescriptionSecondary.visibility = View.VISIBLE
        binding.startDescriptionDivider.root.visibility = View.VISIBLE
        if (item.detectedStart.isNullOrEmpty()) {
            hideStartDescription()
        }
        // The start block stays shown only when both detectedStart and detectedEnd are non-empty.
        // For example, an item with a start but no end hides the start block and shows only the
        // not-resolved label.
        if (item.detectedEnd.isNullOrEmpty()) {
            hideStartDescription()
            binding.endDescriptionPrimary.setText(itemView.context.getString(R.string.water_issue_not_resolved))
            // Blanking the secondary text stops a resolution time from a previously bound item
            // from lingering in the row.
            binding.endDescriptionSecondary.setText("")
        } else {
            binding.startDescriptionPrimary.setText(itemView.context.getString(R.string.water_issue_start_time))
            binding.startDescriptionSecondary.setText(item.detectedStart)
            binding.endDescriptionPrimary.setText(itemView.context.getString(R.string.water_issue_resolved))
            binding.endDescriptionSecondary.setText(item.detectedEnd)
        }
    }

    private fun hideStartDescription() {
        binding.startDescriptionPrimary.visibility = View.GONE
        binding.startDescriptionSecondary.visibility = View.GONE
        binding.startDescriptionDivider.root.visibility = View.GONE
    }
}
