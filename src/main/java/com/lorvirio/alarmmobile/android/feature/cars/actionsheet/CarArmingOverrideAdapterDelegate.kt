/*
 * Renders CarArmingOverridePresentable rows as SimpleDeviceView cells for the composite adapter.
 * It matches rows by car id and compares their content by the car item. The cell style is picked
 * from the parent's resources each time a holder is created.
 */
package com.lorvirio.alarmmobile.android.feature.cars.actionsheet

import android.content.res.Configuration
import android.content.res.Resources
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.SimpleDeviceViewHolder
import com.lorvirio.alarmmobile.android.feature.cars.ui.presentable.CarArmingOverridePresentable
import com.lorvirio.alarmmobile.android.view.SimpleDeviceView

class CarArmingOverrideAdapterDelegate : AdapterDelegate<CarArmingOverridePresentable, SimpleDeviceViewHolder>(CarArmingOverridePresentable::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = SimpleDeviceView(parent.context, getViewStyle(parent.resources))
        return SimpleDeviceViewHolder(view)
    }

    override fun bindViewHolder(model: CarArmingOverridePresentable, viewHolder: SimpleDeviceViewHolder) {
        viewHolder.bind(model)
    }

    override fun areItemsTheSame(oldItem: CarArmingOverridePresentable, newItem: CarArmingOverridePresentable): Boolean {
        // Rows are matched by id, so a car whose state changes is updated in place rather than
        // replaced.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: CarArmingOverridePresentable, newItem: CarArmingOverridePresentable): Boolean {
        // Only the car item is compared, so a change to any other field does not cause the row to
        // rebind.
        return oldItem.item == newItem.item
    }

    /**
     * Portrait on a device where action_sheet_small_device is false gives FEATURE_SCREEN.
     * Landscape, or any small device, gives CARD.
     */
    private fun getViewStyle(resources: Resources): SimpleDeviceView.ViewStyle =
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT &&
            !resources.getBoolean(R.bool.action_sheet_small_device)) {
            SimpleDeviceView.ViewStyle.FEATURE_SCREEN
        }
        else {
            SimpleDeviceView.ViewStyle.CARD
        }
}
