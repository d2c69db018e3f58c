/*
 * Binds one fence row: a name with an icon tinted by the row's position, a status icon, and a
 * border that shows selected or error state. With no payloads the whole row is drawn. With
 * payloads, only the status icon and border are updated for each change flagged in the first
 * payload. Both paths finish in setFenceRowBorder. The click listener is set on every bind and
 * passes the fence id and centre coordinates to the model's listener.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.viewholder

import android.annotation.SuppressLint
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientCareGiverFencesFenceRowItemLayoutBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.FamilyFencesFenceUiModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.FencesRowPayloadType
import com.lorvirio.alarmmobile.android.feature.places.ui.PlacesAdapter
import com.lorvirio.alarmmobile.android.util.setTint

class FencesViewHolder(private val careGiverFencesFenceRowItemLayoutBinding: AmbientCareGiverFencesFenceRowItemLayoutBinding) :
    RecyclerView.ViewHolder(careGiverFencesFenceRowItemLayoutBinding.root) {

    fun bind(familyFencesUiModel: FamilyFencesFenceUiModel, payloads: MutableList<Any> = mutableListOf()) {
        when {
            // No payload means a full rebind, as on first display or after a change that came with
            // no partial payload.
            payloads.isEmpty() -> bind(familyFencesUiModel)
            else -> {
                bindChanged(familyFencesUiModel, payloads)
            }
        }
        itemView.setOnClickListener {
            familyFencesUiModel.clickListener.onFenceSelected(
                familyFencesUiModel.fenceId,
                familyFencesUiModel.centerLatitude,
                familyFencesUiModel.centerLongitude
            )
        }
    }

    @SuppressLint("PrivateResource")
    private fun bind(model: FamilyFencesFenceUiModel) {
        careGiverFencesFenceRowItemLayoutBinding.apply {
            fenceName.text = model.fenceName
            fenceName.setCompoundDrawables(
                ContextCompat.getDrawable(
                    itemView.context,
                    if (model.isHomeFence) R.drawable.icn_family_fence_home else R.drawable.icn_location
                )?.mutate()?.also {
                    DrawableCompat.setTint(
                        it,
                        itemView.context.getColor(PlacesAdapter.FENCE_COLOR_IDS[bindingAdapterPosition % PlacesAdapter.FENCE_COLOR_IDS.size])
                    )
                    // setCompoundDrawables draws nothing unless bounds are set, so the drawable's
                    // intrinsic size is applied here.
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                },
                null,
                null,
                null
            )
            fenceSelectedIcon.apply {
                // Error is checked first, so the issue icon wins when a fence is both in error and
                // selected. The border in setFenceRowBorder gives selection priority instead.
                when {
                    model.isError -> {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.icn_issue)
                        setTint(R.color.adc_accent_red)
                    }
                    model.isSelected -> {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.icn_circle_check)
                        setTint(R.color.adc_accent_blue)
                    }
                    else -> visibility = View.GONE
                }
            }
        }
        setFenceRowBorder(model)
    }

    @SuppressLint("PrivateResource")
    private fun bindChanged(model: FamilyFencesFenceUiModel, payloads: MutableList<Any>) {
        (payloads.firstOrNull() as List<*>).forEach {
            when (it) {
                FencesRowPayloadType.IS_SELECTED -> {
                    careGiverFencesFenceRowItemLayoutBinding.fenceSelectedIcon.apply {
                        // The check icon is shown only while the model is selected and is hidden
                        // otherwise.
                        visibility = if (model.isSelected) View.VISIBLE else View.GONE
                        setImageResource(R.drawable.icn_circle_check)
                        setTint(R.color.adc_accent_blue)
                    }
                    setFenceRowBorder(model)
                }
                FencesRowPayloadType.ERROR -> {
                    careGiverFencesFenceRowItemLayoutBinding.fenceSelectedIcon.apply {
                        // The issue icon is shown for any ERROR entry, whatever model.isError
                        // holds.
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.icn_issue)
                        setTint(R.color.adc_accent_red)
                    }
                    setFenceRowBorder(model)
                }
            }
        }
    }

    /**
     * Selection outranks error here. Each branch clears the layer the other branches use, so a
     * recycled row keeps no stale background or overlay from an earlier state.
     */
    private fun setFenceRowBorder(model: FamilyFencesFenceUiModel) {
        when {
            model.isSelected -> {
                careGiverFencesFenceRowItemLayoutBinding.fenceName.apply {
                    setBackgroundResource(R.drawable.family_fences_rectangle_rounded_corner_selected)
                    foreground = null
                }
            }
            model.isError -> {
                careGiverFencesFenceRowItemLayoutBinding.fenceName.apply {
                    background = null
                    foreground = ContextCompat.getDrawable(context, R.drawable.family_fences_rectangle_rounded_corner_filled)
                }
            }
            else -> {
                careGiverFencesFenceRowItemLayoutBinding.fenceName.apply {
                    foreground = null
                    setBackgroundResource(R.drawable.family_fences_rectangle_rounded_corner)
                }
            }
        }
    }
}
