/*
 * Binds the recap's activity history row by wiring its button to the item's callback.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.actionsheet

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.databinding.AlarmRecapActivityButtonBinding

class AlarmRecapActivityButtonViewHolder(
    private val binding: AlarmRecapActivityButtonBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AlarmRecapActivityButtonItem) {
        // Each bind replaces the listener, so a recycled row runs the latest item's callback.
        binding.alarmRecapActivityButton.setOnClickListener { item.onClick() }
    }
}
