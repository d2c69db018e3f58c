/*
 * Lists the test mode durations as single-choice radio rows and reports the chosen row's position
 * to an OnDurationSelectedListener. DurationsViewHolder renders each row and calls onRadioChecked
 * when its button is checked. The adapter then unchecks the button it last recorded, so only one
 * row looks selected across recycled rows.
 */
package com.lorvirio.alarmmobile.android.feature.csintegration.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.view.BrandedRadioButton

class DurationsAdapter(private val onCheckedListener: OnDurationSelectedListener) :
    RecyclerView.Adapter<DurationsViewHolder>(), DurationsViewHolder.OnRadioButtonCheckListener {
    private var durations: ArrayList<Int> = ArrayList()
    /**
     * Changed only by setElements and used only while binding, to decide which row starts checked.
     */
    private var selectedPosition = 0
    private lateinit var lastCheckedRadioButton: RadioButton

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DurationsViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.test_mode_duration_item_layout, parent, false)
        return DurationsViewHolder(parent.context, v, this)
    }

    override fun getItemCount(): Int {
        return durations.size
    }

    override fun onBindViewHolder(holder: DurationsViewHolder, position: Int) {
        if (position == selectedPosition) {
            // The selected row's button is stored here so that onRadioChecked can uncheck it
            // later.
            lastCheckedRadioButton = holder.durationRadioButton
        }
        holder.bind(durations[position], position == selectedPosition)
    }

    override fun onRadioChecked(radioChecked: BrandedRadioButton, position: Int) {
        // The previous button is unchecked before the new one is recorded, which keeps a single
        // visible selection.
        lastCheckedRadioButton.isChecked = false
        lastCheckedRadioButton = radioChecked
        onCheckedListener.onDurationSelected(position)
    }

    fun setElements(elements: ArrayList<Int>, selectedPosition: Int) {
        // The given list is stored as is and all rows are rebound against the new selection.
        this.durations = elements
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }


    interface OnDurationSelectedListener {
        fun onDurationSelected(position: Int)
    }
}
