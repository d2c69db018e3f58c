/*
 * Binds each place to a radio row whose check comes from the place's primary mark, and reports a
 * tap on a place that is not primary by its id. Because fences is a public var, a caller can swap
 * the list, but must then notify the adapter itself.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.AmbientLocationRowItemBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientLocationSelectedListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientFenceInfo

/**
 * The account's places, one radio row each, the care recipient's primary place checked; a choice
 * goes to [listener] unless the list is read-only ([isDisabled]).
 */
class AmbientLocationRecyclerAdapter(
    var fences: List<AmbientFenceInfo>,
    private val listener: AmbientLocationSelectedListener,
    private val isDisabled: Boolean
) : RecyclerView.Adapter<AmbientLocationRecyclerAdapter.FenceViewHolder>() {

    class FenceViewHolder(val binding: AmbientLocationRowItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FenceViewHolder(AmbientLocationRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FenceViewHolder, position: Int) {
        val fence = fences[position]
        holder.binding.primaryFenceRadioButton.apply {
            text = fence.fenceName
            isChecked = fence.isPrimaryFence
            // A read-only list disables every row, so taps never reach the listener.
            isEnabled = !isDisabled
            setOnClickListener {
                // Only a place that is not yet primary is reported. The check is set again from
                // isPrimaryFence on each bind, so the model, not the tap, decides what stays
                // checked.
                if (!fence.isPrimaryFence) listener.onLocationSelected(fence.fenceId)
            }
        }
    }

    override fun getItemCount(): Int = fences.size
}
