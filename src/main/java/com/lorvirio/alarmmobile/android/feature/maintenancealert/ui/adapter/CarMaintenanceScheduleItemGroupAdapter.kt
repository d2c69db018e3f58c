/*
 * Lays out each overdue group as a vertical block built in code: a bold heading with the overdue
 * distance, then one line per schedule description. Blocks are recycled, so each bind clears and
 * rebuilds its block's children. The heading's unit string follows DistanceUtils' default units at
 * bind time.
 */
package com.lorvirio.alarmmobile.android.feature.maintenancealert.ui.adapter

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.maintenancealert.model.MaintenanceScheduleGroupItem
import com.lorvirio.alarmmobile.android.util.DistanceUtils

/**
 * The overdue maintenance of a car, one block per group: how far it is overdue, then what is due.
 * [currentOdometer] is the car's odometer in the user's units, which the overdue distances were
 * taken from.
 */
class CarMaintenanceScheduleItemGroupAdapter(
    private val groups: List<MaintenanceScheduleGroupItem>,
    @Suppress("unused") private val currentOdometer: Int
) : RecyclerView.Adapter<CarMaintenanceScheduleItemGroupAdapter.GroupViewHolder>() {

    /**
     * Holds only the block; its children are made in onBindViewHolder.
     */
    class GroupViewHolder(val block: LinearLayout) : RecyclerView.ViewHolder(block)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        /**
         * 8dp converted to pixels; at density 2.0 that is 16px above and below the block.
         */
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        return GroupViewHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(0, padding, 0, padding)
        })
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groups[position]
        val context = holder.block.context
        // Recycled blocks still hold the previous group's rows; without clearing, those rows would
        // pile up.
        holder.block.removeAllViews()
        // Chosen on each bind from the default units, not stored per group; mileageOverdue is
        // shown as it stands, unconverted.
        val overdueFormat = if (DistanceUtils.getDefaultDistanceUnits() == DistanceUtils.MILES) {
            R.string.car_maintenance_overdue_by_miles
        } else {
            R.string.car_maintenance_overdue_by_kilometers
        }
        holder.block.addView(TextView(context).apply {
            text = context.getString(overdueFormat, group.mileageOverdue)
            setTypeface(typeface, Typeface.BOLD)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        })
        // A group with no schedules shows only its heading.
        group.maintenanceScheduleItems.forEach { schedule ->
            holder.block.addView(TextView(context).apply {
                text = schedule.maintenanceDescription
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            })
        }
    }

    override fun getItemCount(): Int = groups.size
}
