/*
 * Builds its whole layout in code in init, and shows only what the ThermostatStateAdapter given
 * through setAdapter reports; without an adapter, updates and taps do nothing. Each arrow tap
 * either goes to the listener as an opt-out command, or steps the matching setpoint in the
 * adapter, redraws the values and arrows, and restarts a 2000 ms timer on the main thread. When
 * the timer fires, or when the view is detached while a step is waiting, the adapter's request and
 * expected state go to the listener as one temperature command. While a step waits, the adapter is
 * marked as sending.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.ui.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.thermostat.adapter.ThermostatStateAdapter
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyCommand
import com.lorvirio.alarmmobile.android.feature.thermostat.util.ThermostatUtils
import com.lorvirio.alarmmobile.android.view.AdapterView
import com.lorvirio.alarmmobile.android.view.PollingView

/**
 * The thermostat control of the dashboard's thermostat dialog: the thermostat's name, the event
 * transparency banner, and its setpoint (in auto mode both setpoints) with up and down arrows. A
 * setpoint change is sent two seconds after the last arrow tap; a change against an active event
 * first asks the listener to confirm the opt-out.
 */
class ThermostatDeviceView(
    context: Context,
    private val listener: ThermostatStateAdapter.ThermostatStateChangeListener?
) : LinearLayout(context), PollingView, AdapterView<ThermostatStateAdapter> {

    /**
     * Set through setAdapter. Every method that needs it returns early while it is null.
     */
    private var adapter: ThermostatStateAdapter? = null

    private val nameView = TextView(context)
    private val bannerLayout = LinearLayout(context)
    private val bannerIcon = ImageView(context)
    private val bannerText = TextView(context)
    private val lowerBoundLayout = LinearLayout(context)
    private val lowerUpButton = TextView(context)
    private val lowerValue = TextView(context)
    private val lowerDownButton = TextView(context)
    private val upperUpButton = TextView(context)
    private val upperValue = TextView(context)
    private val upperDownButton = TextView(context)

    /**
     * The Handler uses the main looper, so the delayed send runs on the same thread as the taps
     * and the redraws.
     */
    private val tempCommandHandler = Handler(Looper.getMainLooper())
    /**
     * A single runnable instance lets removeCallbacks cancel exactly the pending send.
     */
    private val tempCommandRunnable = Runnable { sendTempCommand() }
    /**
     * True from a step until the send runs. onDetachedFromWindow uses it to send a waiting step
     * instead of dropping it.
     */
    private var tempCommandPending = false

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        nameView.gravity = Gravity.CENTER
        addView(nameView)

        bannerLayout.orientation = HORIZONTAL
        bannerLayout.gravity = Gravity.CENTER_VERTICAL
        bannerLayout.addView(bannerIcon)
        bannerLayout.addView(bannerText)
        bannerLayout.setOnClickListener {
            // A banner tap reaches the listener only when the adapter allows opening the details,
            // and it carries the adapter's active event item.
            adapter?.let { a ->
                if (a.canClickEventTransparencyDetails()) {
                    listener?.onEventTransparencyDetailsClicked(a.activeEventTransparencyItem)
                }
            }
        }
        addView(bannerLayout)

        val setpoints = LinearLayout(context)
        setpoints.orientation = HORIZONTAL
        setpoints.gravity = Gravity.CENTER
        lowerBoundLayout.orientation = VERTICAL
        lowerBoundLayout.gravity = Gravity.CENTER_HORIZONTAL
        // The lower column is kept in a field because update hides it in every mode except 3. The
        // upper column's layout is local and always stays visible.
        addSetpointColumn(lowerBoundLayout, lowerUpButton, lowerValue, lowerDownButton)
        setpoints.addView(lowerBoundLayout)
        val upperBoundLayout = LinearLayout(context)
        upperBoundLayout.orientation = VERTICAL
        upperBoundLayout.gravity = Gravity.CENTER_HORIZONTAL
        addSetpointColumn(upperBoundLayout, upperUpButton, upperValue, upperDownButton)
        setpoints.addView(upperBoundLayout)
        addView(setpoints)

        // The screen-reader descriptions name the lower column as heating and the upper column as
        // cooling.
        lowerUpButton.contentDescription = context.getString(R.string.increase_heating_temp)
        lowerDownButton.contentDescription = context.getString(R.string.decrease_heating_temp)
        upperUpButton.contentDescription = context.getString(R.string.increase_cooling_temp)
        upperDownButton.contentDescription = context.getString(R.string.decrease_cooling_temp)

        // Each arrow passes its direction and its column. The four combinations map to the
        // adapter's four step methods in stepSetpoint.
        lowerUpButton.setOnClickListener { onSetpointClicked(setpointIncreased = true, upperBoundClicked = false) }
        lowerDownButton.setOnClickListener { onSetpointClicked(setpointIncreased = false, upperBoundClicked = false) }
        upperUpButton.setOnClickListener { onSetpointClicked(setpointIncreased = true, upperBoundClicked = true) }
        upperDownButton.setOnClickListener { onSetpointClicked(setpointIncreased = false, upperBoundClicked = true) }
    }

    /** The arrows show their word beside their placeholder glyph. */
    private fun addSetpointColumn(column: LinearLayout, up: TextView, value: TextView, down: TextView) {
        up.setCompoundDrawablesRelativeWithIntrinsicBounds(GlyphConstants.CHEVRON_UP, 0, 0, 0)
        up.setText(R.string.thermostat_card_setpoint_up_label)
        down.setCompoundDrawablesRelativeWithIntrinsicBounds(GlyphConstants.CHEVRON_DOWN, 0, 0, 0)
        down.setText(R.string.thermostat_card_setpoint_down_label)
        listOf(up, down).forEach {
            it.gravity = Gravity.CENTER_VERTICAL
            // A 4 dp gap between glyph and label, which is 8 px at density 2.
            it.compoundDrawablePadding = (4 * resources.displayMetrics.density).toInt()
        }
        value.gravity = Gravity.CENTER
        // The Kotlin textSize setter takes scaled pixels, so the value is 32 sp.
        value.textSize = 32f
        column.addView(up)
        column.addView(value)
        column.addView(down)
    }

    override fun setAdapter(adapter: ThermostatStateAdapter) {
        this.adapter = adapter
    }

    override fun getView(): View = this

    /**
     * While polling, the whole control is drawn at half opacity; clearPolling restores full
     * opacity.
     */
    override fun startPolling() {
        alpha = POLLING_ALPHA
    }

    override fun clearPolling() {
        alpha = 1f
    }

    override fun update() {
        // Without an adapter, nothing is redrawn.
        val a = adapter ?: return
        nameView.text = a.name

        if (a.showEventTransparencyBanner()) {
            bannerLayout.visibility = View.VISIBLE
            bannerIcon.setImageResource(a.eventTransparencyIcon)
            bannerText.text = a.eventTransparencyText
        } else {
            bannerLayout.visibility = View.GONE
        }

        // Mode 0 (off) has no setpoint; auto (3) shows the heat setpoint as the lower bound.
        val mode = a.temperatureMode
        // Mode 0 hides the upper value but not its arrows, which updateArrows disables. Any mode
        // other than 0 or 3 shows only the upper column.
        upperValue.visibility = if (mode == 0) View.GONE else View.VISIBLE
        lowerBoundLayout.visibility = if (mode == 3) View.VISIBLE else View.GONE
        // Both values are formatted even when hidden, so they are already current when the mode
        // changes.
        upperValue.text = ThermostatUtils.formatSetpointWithStepValue(a.upperBound, a.setpointStepValue, true, resources)
        lowerValue.text = ThermostatUtils.formatSetpointWithStepValue(a.lowerBound, a.setpointStepValue, true, resources)
        updateArrows(a)
    }

    /**
     * The upper arrows can be enabled in any mode except 0, and the lower arrows only in mode 3.
     * Each arrow also needs the adapter's own check.
     */
    private fun updateArrows(a: ThermostatStateAdapter) {
        val mode = a.temperatureMode
        setArrowEnabled(upperUpButton, mode != 0 && a.canEnableUpperBoundUpButton())
        setArrowEnabled(upperDownButton, mode != 0 && a.canEnableUpperBoundDownButton())
        setArrowEnabled(lowerUpButton, mode == 3 && a.canEnableLowerBoundUpButton())
        setArrowEnabled(lowerDownButton, mode == 3 && a.canEnableLowerBoundDownButton())
    }

    private fun setArrowEnabled(arrow: TextView, enabled: Boolean) {
        arrow.isEnabled = enabled
        // A disabled arrow is also dimmed to 0.3 opacity.
        arrow.alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    private fun onSetpointClicked(setpointIncreased: Boolean, upperBoundClicked: Boolean) {
        val a = adapter ?: return
        // The opt-out check comes before any step. A tap against an active event sends the
        // listener a command with the event item, the direction and the column, and leaves the
        // setpoint unchanged.
        if (a.shouldShowEventTransparencyOptOutDialog(setpointIncreased, upperBoundClicked)) {
            listener?.onEventTransparencyOptOutCommandClicked(
                ThermostatEventTransparencyCommand(a.activeEventTransparencyItem, setpointIncreased, upperBoundClicked)
            )
            return
        }
        // Without an active event in the way, the tap steps the setpoint at once.
        stepSetpoint(a, setpointIncreased, upperBoundClicked)
    }

    /**
     * The opt-out was confirmed: the step the confirmation held back is made now.
     */
    fun updateSetpointButtons(command: ThermostatEventTransparencyCommand?) {
        // Without an adapter, the confirmed step is dropped.
        val a = adapter ?: return
        if (command != null) {
            // The command holds the direction and column of the tap that was held back, so the
            // same step is made now.
            stepSetpoint(a, command.setpointIncreased, command.upperBoundClicked)
        } else {
            // With a null command, no step is made and only the arrows are redrawn.
            updateArrows(a)
        }
    }

    private fun stepSetpoint(a: ThermostatStateAdapter, setpointIncreased: Boolean, upperBoundClicked: Boolean) {
        // The adapter's canUpdate check for the tapped arrow picks the step. When that check
        // fails, nothing changes and no send is scheduled.
        when {
            upperBoundClicked && setpointIncreased && a.canUpdateUpperBoundUpButton() -> a.updateUpperBoundUpButton()
            upperBoundClicked && !setpointIncreased && a.canUpdateUpperBoundDownButton() -> a.updateUpperBoundDownButton()
            !upperBoundClicked && setpointIncreased && a.canUpdateLowerBoundUpButton() -> a.updateLowerBoundUpButton()
            !upperBoundClicked && !setpointIncreased && a.canUpdateLowerBoundDownButton() -> a.updateLowerBoundDownButton()
            else -> {
                // At a limit, screen readers announce that the limit was reached instead of a new
                // value.
                announceForAccessibility(context.getString(R.string.limit_reached))
                return
            }
        }
        // The values are redrawn at once, so each tap shows even though the command is sent later.
        upperValue.text = ThermostatUtils.formatSetpointWithStepValue(a.upperBound, a.setpointStepValue, true, resources)
        lowerValue.text = ThermostatUtils.formatSetpointWithStepValue(a.lowerBound, a.setpointStepValue, true, resources)
        updateArrows(a)
        // Further taps within the delay make one command with the last setpoints.
        a.setIsSendingTempCommand(true)
        // Removing the callback before posting again restarts the delay: taps at 0, 1.5 and 2.5
        // seconds lead to one send at 4.5 seconds.
        tempCommandHandler.removeCallbacks(tempCommandRunnable)
        tempCommandPending = true
        tempCommandHandler.postDelayed(tempCommandRunnable, TEMP_COMMAND_DELAY_MS)
    }

    /**
     * Runs on the main thread when the delay ends, or straight from onDetachedFromWindow.
     */
    private fun sendTempCommand() {
        // Cleared first, so a later detach does not send the same step twice.
        tempCommandPending = false
        val a = adapter ?: return
        // The adapter leaves its sending state before its request is read.
        a.setIsSendingTempCommand(false)
        // The pair reflects the adapter's setpoints after the last step, so several taps become
        // one command.
        listener?.onTempCommandFired(a.tempCommandRequestAndState)
    }

    override fun onDetachedFromWindow() {
        // Cancelling the timer and sending at once means a step made less than 2 seconds before
        // the view goes away still reaches the listener.
        tempCommandHandler.removeCallbacks(tempCommandRunnable)
        if (tempCommandPending) sendTempCommand()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * The quiet period after the last arrow tap before the command is sent.
         */
        private const val TEMP_COMMAND_DELAY_MS = 2000L
        /**
         * The opacity used while polling.
         */
        private const val POLLING_ALPHA = 0.5f
        /**
         * The opacity of a disabled arrow, lower than the polling opacity.
         */
        private const val DISABLED_ALPHA = 0.3f
    }
}
