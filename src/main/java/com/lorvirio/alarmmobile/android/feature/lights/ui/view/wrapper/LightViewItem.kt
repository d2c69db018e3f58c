/*
 * Builds one row of the lights screen and turns switch taps and dimmer releases into
 * TurnLightsOnOffWithDimmingRequest objects for the LightRequestSender. Callers link the rows:
 * setAllLight gives each light row the All Lights row, and setLights gives the All Lights row
 * every light row. After a command, the row updates the LightItem objects in place and refreshes
 * switches. An All Lights command refreshes every light row; a single light refreshes itself and
 * the All Lights row.
 */
package com.lorvirio.alarmmobile.android.feature.lights.ui.view.wrapper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.LightRowBinding
import com.lorvirio.alarmmobile.android.feature.lights.ui.fragment.LightRequestSender
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem
import com.lorvirio.alarmmobile.android.webservice.request.TurnLightsOnOffWithDimmingRequest

/**
 * One light's row on the lights screen: its name, an on/off switch and, for a dimmable light, a
 * dimmer. The "All Lights" row (light id -1) commands every light of the screen, and keeps its
 * switch on while any of them is on.
 */
open class LightViewItem(
    protected val sender: LightRequestSender,
    context: Context?,
    protected val item: LightItem,
    protected val customerId: Int,
    protected val hasWritePermission: Boolean
) {
    private val binding: LightRowBinding = LightRowBinding.inflate(LayoutInflater.from(context))

    /**
     * Stays null until setAllLight is called. Only a single light row uses it.
     */
    private var allLight: LightViewItem? = null

    /**
     * Only the All Lights row's own list is used, by commandedItems and updateRows.
     */
    private var lights: List<LightViewItem> = emptyList()

    private val isAllLight: Boolean
        get() = item.lightId == -1

    init {
        binding.lightRowName.text = item.lightName
        binding.lightRowLightGlyph.setImageResource(R.drawable.icn_light)
        binding.lightRowSwitch.isEnabled = hasWritePermission
        binding.lightRowDimmer.isEnabled = hasWritePermission
        binding.lightRowDimmer.visibility =
            if (item.supportsDimming() && item.shouldShowDimmerIfSupported()) View.VISIBLE else View.GONE
        // A negative level is shown as 0.
        binding.lightRowDimmer.progress = item.lightLevel.coerceAtLeast(0)
        showOnState(item.lightOnState)
        // A click listener, not a checked-change one, so showOnState setting isChecked sends no
        // command.
        binding.lightRowSwitch.setOnClickListener { sendOnOff(binding.lightRowSwitch.isChecked) }
        binding.lightRowDimmer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Sends a single command when the drag ends, not one per progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                sendDimLevel(seekBar.progress)
            }
        })
    }

    fun getRow(): View = binding.root

    fun getLayout(): LightRowBinding = binding

    fun setAllLight(allLight: LightViewItem) {
        this.allLight = allLight
    }

    fun setLights(lights: List<LightViewItem>) {
        this.lights = lights
        // Example: lights off, on, off leaves the All Lights switch on.
        showOnState(lights.any { it.item.lightOnState })
    }

    /**
     * The lights a command of this row goes to: this light, or every light of the screen for the
     * "All Lights" row.
     */
    private fun commandedItems(): List<LightItem> = if (isAllLight) lights.map { it.item } else listOf(item)

    protected fun sendOnOff(turnOn: Boolean) {
        val items = commandedItems()
        items.forEach {
            // A dimmable light turned on from level 0 goes to full level.
            if (turnOn && it.supportsDimming() && it.lightLevel == 0) {
                it.lightLevel = 100
            }
            it.lightOnState = turnOn
        }
        // The ids and levels come from the same list, so they stay in the same order.
        val request = TurnLightsOnOffWithDimmingRequest(customerId, items.map { it.lightId }, turnOn, items.map { it.lightLevel })
        sender.sendRequest(request, turnOn, false)
        updateRows()
    }

    private fun sendDimLevel(level: Int) {
        val items = commandedItems()
        // Level 0 sends off with level 0; level 35 sends on with every commanded light at 35.
        val request = TurnLightsOnOffWithDimmingRequest(customerId, items.map { it.lightId }, level > 0, items.map { level })
        sender.sendRequest(request, level > 0, true)
        items.forEach {
            it.lightLevel = level
            it.lightOnState = level > 0
        }
        updateRows()
    }

    private fun updateRows() {
        if (isAllLight) {
            // Each light row shows its own item's state, then the All Lights switch is recomputed
            // from them.
            lights.forEach { it.showOnState(it.item.lightOnState) }
            showOnState(lights.any { it.item.lightOnState })
        } else {
            showOnState(item.lightOnState)
            // Recomputed from the All Lights row's list, which reflects this item's new state.
            allLight?.let { all -> all.showOnState(all.lights.any { it.item.lightOnState }) }
        }
    }

    private fun showOnState(isOn: Boolean) {
        binding.lightRowSwitch.isChecked = isOn
    }
}
