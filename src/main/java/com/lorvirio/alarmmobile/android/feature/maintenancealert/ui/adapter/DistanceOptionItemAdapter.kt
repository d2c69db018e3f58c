/*
 * Shows one padded text row per reminder option and routes a tap to the presenter. Each row's unit
 * string comes from its own item's distanceUnit, so one list can mix miles and kilometers. The
 * click listener is replaced on each bind.
 */
package com.lorvirio.alarmmobile.android.feature.maintenancealert.ui.adapter

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.maintenancealert.model.DistanceOptionItem
import com.lorvirio.alarmmobile.android.feature.maintenancealert.presenter.CarMaintenanceAlertPresenter
import com.lorvirio.alarmmobile.android.util.DistanceUtils

/**
 * The "remind me again" choices, one row each ("In 100 mi"); tapping one tells the presenter its
 * reminder period.
 */
class DistanceOptionItemAdapter(
    private val items: List<DistanceOptionItem>,
    private val presenter: CarMaintenanceAlertPresenter
) : RecyclerView.Adapter<DistanceOptionItemAdapter.OptionViewHolder>() {

    class OptionViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        /**
         * 16dp on every side; at density 3.0 that is 48px.
         */
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        return OptionViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        })
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = items[position]
        // Any unit other than MILES falls to the kilometer string.
        val format = if (isMiles(item.distanceUnit)) {
            R.string.car_remind_me_again_in_miles
        } else {
            R.string.car_remind_me_again_in_kilometers
        }
        // The item's distance is formatted unchanged; with miles and 250, it fills the miles
        // string with 250.
        holder.text.text = holder.text.context.getString(format, item.distance)
        // Set on every bind, so a recycled row reports its current item's period, not an earlier
        // one.
        holder.text.setOnClickListener { presenter.onReminderPeriodSelected(item.reminderPeriod) }
    }

    override fun getItemCount(): Int = items.size

    /** In DistanceUtils' units. */
    private fun isMiles(distanceUnit: Int) = distanceUnit == DistanceUtils.MILES
}
