/*
 * Shows business-activity-analytics rules in a spinner. The collapsed spinner shows only the rule
 * title, from the selected-view layout. Dropdown rows use the rule item layout and show a selected
 * icon on the row whose position matches selectedItemIndex. That index is held only here, so the
 * caller must report each new selection through onSelectionUpdate for the icon to follow it.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.BaaRuleSpinnerItemBinding
import com.lorvirio.alarmmobile.android.databinding.BaaSpinnerSelectedViewBinding
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaRuleSpinnerItem

class BaaRuleAdapter(
    context: Context,
    private val items: Array<BaaRuleSpinnerItem>,
    private var selectedItemIndex: Int?
) : ArrayAdapter<BaaRuleSpinnerItem>(context, R.layout.baa_rule_spinner_item, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is rebound rather than inflated again, so convertView must come from the
        // same selected-view layout or bind will not find ruleName.
        val binding = if (convertView != null)
            BaaSpinnerSelectedViewBinding.bind(convertView)
        else
            BaaSpinnerSelectedViewBinding.inflate(LayoutInflater.from(parent.context))

        binding.ruleName.text = items[position].title

        return binding.root
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView != null)
            BaaRuleSpinnerItemBinding.bind(convertView)
        else
            BaaRuleSpinnerItemBinding.inflate(LayoutInflater.from(parent.context))

        binding.ruleName.text = items[position].title

        // A null index hides the icon on every row. For example, with index 2 only the row at
        // position 2 shows it.
        binding.selectedIcon.visibility = if (selectedItemIndex?.let { position == it } == true)
            View.VISIBLE else View.GONE

        return binding.root
    }

    /**
     * Stores the index only, without notifying the adapter, so dropdown rows show the new
     * selection when they are next bound.
     */
    fun onSelectionUpdate(position: Int) {
        selectedItemIndex = position
    }
}
