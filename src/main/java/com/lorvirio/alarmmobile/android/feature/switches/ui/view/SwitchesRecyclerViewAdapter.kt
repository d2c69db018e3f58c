/*
 * Shows one row per switch, with an icon, a name and separate On and Off image buttons, and sends
 * button taps to a ButtonClickListener as the switch id plus the button type. The adapter reads
 * rows from switchesAdapterItems by position, and each SwitchesViewHolder looks up its views once
 * and then rebinds them whenever the row is recycled. The accessibility text on the name comes
 * from the item's buttonsGroup, so screen readers hear the current state along with the name.
 */
package com.lorvirio.alarmmobile.android.feature.switches.ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.switches.ui.presentable.SwitchButton
import com.lorvirio.alarmmobile.android.feature.switches.ui.presentable.SwitchButtonType
import com.lorvirio.alarmmobile.android.feature.switches.ui.presentable.SwitchItemPresentable
import com.lorvirio.alarmmobile.android.feature.switches.ui.presentable.SwitchOnOffButtonsGroup
import com.lorvirio.alarmmobile.android.util.setTint
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView

/**
 * [RecyclerView.Adapter] that can display a switches.
 */
class SwitchesRecyclerViewAdapter(private val clickListener: ButtonClickListener): RecyclerView.Adapter<SwitchesRecyclerViewAdapter.SwitchesViewHolder>() {

    /**
     * Rows are read from this list by position, and its size is the item count; assigning a new
     * list does not refresh the RecyclerView by itself, so the caller decides when to notify the
     * adapter.
     */
    var switchesAdapterItems: List<SwitchItemPresentable> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwitchesViewHolder {
        // Passing parent with attachToRoot false gives the row its layout params, and RecyclerView
        // attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.switch_row_item, parent, false)
        return SwitchesViewHolder(view)
    }

    override fun getItemCount(): Int {
        return switchesAdapterItems.size
    }

    override fun onBindViewHolder(holder: SwitchesViewHolder, position: Int) {
        holder.bind(switchesAdapterItems[position], clickListener)
    }

    inner class SwitchesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These lookups run once per holder; later binds reuse the same views for whichever item
         * the holder is showing.
         */
        private val iconView: ImageView = itemView.findViewById(R.id.device_row_icon)
        private val nameView: AlarmTextView = itemView.findViewById(R.id.device_row_name)
        private val onButtonView: ImageButton = itemView.findViewById(R.id.device_row_on_button)
        private val offButtonView: ImageButton = itemView.findViewById(R.id.device_row_off_button)

        /**
         * Every view property is set on each bind, because a recycled holder would otherwise keep
         * the previous switch's state.
         */
        fun bind(switchPresentable: SwitchItemPresentable, clickListener: ButtonClickListener) {
            iconView.setImageResource(switchPresentable.iconResource)

            // Retrieve name, status, and id from the received device.
            val name = switchPresentable.switchName
            val enabled = switchPresentable.enabled
            val id = switchPresentable.switchId

            // Apply data onto name view and it's accessibility description.
            nameView.text = name
            val resources = itemView.resources
            val nameContentDescription = getSwitchNameContentDescription(switchPresentable.buttonsGroup)
            // The chosen string takes the switch name as a format argument, so the spoken text
            // combines the state and the name.
            nameView.contentDescription = resources.getString(nameContentDescription, name)
            onButtonView.contentDescription = resources.getString(R.string.switch_accessibility_turn_on, name)
            offButtonView.contentDescription = resources.getString(R.string.switch_accessibility_turn_off, name)

            val buttonsGroup = switchPresentable.buttonsGroup

            // Bind Off button.
            bind(offButtonView, buttonsGroup.offButton)
            // Both buttons use the single enabled flag from the item, apart from which button the
            // group marks as selected.
            offButtonView.isEnabled = enabled
            // The listener is replaced on every bind so that it captures this item's id rather
            // than the id of an earlier item the holder showed.
            offButtonView.setOnClickListener { clickListener.onButtonClicked(id, SwitchButtonType.OFF) }

            // Bind On button.
            bind(onButtonView, buttonsGroup.onButton)
            onButtonView.isEnabled = enabled
            onButtonView.setOnClickListener { clickListener.onButtonClicked(id, SwitchButtonType.ON) }
        }

        /**
         * Background, icon and tint are always applied together, so no style from a previous
         * binding stays on the button.
         */
        private fun bind(button: ImageButton, switchButton: SwitchButton) {
            button.setBackgroundResource(switchButton.backgroundResource)
            button.setImageResource(switchButton.iconResource)
            button.setTint(switchButton.iconTint)
        }

        @StringRes
        private fun getSwitchNameContentDescription(group: SwitchOnOffButtonsGroup): Int {
            // Each known group state maps to its own accessibility string; any other group falls
            // through to the disabled-none string.
            return when(group) {
                SwitchOnOffButtonsGroup.OnSelected -> R.string.switch_accessibility_turned_on
                SwitchOnOffButtonsGroup.OffSelected -> R.string.switch_accessibility_turned_off
                SwitchOnOffButtonsGroup.NoneSelected -> R.string.switch_accessibility_turned_none
                SwitchOnOffButtonsGroup.Disabled.OnSelected -> R.string.switch_accessibility_disabled_turned_on
                SwitchOnOffButtonsGroup.Disabled.OffSelected -> R.string.switch_accessibility_disabled_turned_off
                else -> R.string.switch_accessibility_disabled_turned_none
            }
        }
    }

    /**
     * Gets the switch id and whether On or Off was tapped; the adapter does not change the row
     * itself.
     */
    interface ButtonClickListener {
        fun onButtonClicked(switchId: Int, buttonType: SwitchButtonType)
    }
}
