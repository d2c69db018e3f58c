/*
 * Decides which gate command buttons can be used and which are shown. The base adapter receives
 * the gate resources and the control ids 0, 1 and 2. enableDisableButtons then looks up the same
 * ids by position. It sets each button's enabled flag from write permission, the numeric status
 * and whether the central layout applies. Last, it either calls hideDisabledControls or shows one
 * of two layouts: open plus close, or the centered open button alone.
 */
package com.lorvirio.alarmmobile.android.feature.gates.adapters

import android.content.Context
import android.view.View
import com.lorvirio.alarmmobile.android.adapter.ButtonsAdapter
import com.lorvirio.alarmmobile.android.businessobject.CommandButton
import com.lorvirio.alarmmobile.android.feature.gates.util.GateButtonResourcesCollection
import com.lorvirio.alarmmobile.android.listener.CommandControlActionListener
import com.lorvirio.alarmmobile.android.util.CommandControlResTuple
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.android.view.CommandButtonsView

class GateButtonsAdapter(
    context: Context,
    buttonsWidget: CommandButtonsView,
    clickListener: CommandControlActionListener<CommandButton>,
    isCentered: Boolean
) : ButtonsAdapter(context, buttonsWidget, clickListener, isCentered) {

    protected override fun getResourcesCollection(context: Context): BaseResourcesCollection<CommandControlResTuple>? =
        GateButtonResourcesCollection(context)

    /**
     * Each id is a ButtonPosition value, and enableDisableButtons later passes the same values to
     * getControlByPosition.
     */
    protected override fun getControlIdsList(): IntArray? =
        intArrayOf(ButtonPosition.OPEN_BUTTON_POSITION.position, ButtonPosition.OPEN_BUTTON_CENTERED_POSITION.position, ButtonPosition.CLOSE_BUTTON_POSITION.position)

    /**
     * These positions also serve as button indexes in
     * GateDeviceAdapter.desiredStateEqualsCurrentState.
     */
    enum class ButtonPosition(val position: Int) {
        OPEN_BUTTON_POSITION(0),
        OPEN_BUTTON_CENTERED_POSITION(1),
        CLOSE_BUTTON_POSITION(2)
    }

    fun enableDisableButtons(isAddiTypeCentral: Boolean, shouldHideButtons: Boolean, status: Int) {
        val closeButton = getControlByPosition(ButtonPosition.CLOSE_BUTTON_POSITION.position)
        val openButton = getControlByPosition(ButtonPosition.OPEN_BUTTON_POSITION.position)
        val openCenterButton = getControlByPosition(ButtonPosition.OPEN_BUTTON_CENTERED_POSITION.position)

        val statusType = buttonTypeFromState(status)
        // If buttonTypeFromState maps the status to -1, or write permission is missing, all three
        // buttons are disabled, whatever defaultCase says.
        val enableButton = mHasWritePermission && statusType != -1
        // Statuses 0 and 1000001 leave every button eligible
        val defaultCase = status == 0 || status == 1000001

        // Example: status 2 with permission and isAddiTypeCentral false enables open and disables
        // close and centered open; status 13 enables both open and close.
        closeButton.isEnabled = shouldEnableCloseButton(enableButton, status, isAddiTypeCentral, defaultCase)
        openButton.isEnabled = shouldEnableOpenButton(enableButton, status, isAddiTypeCentral, defaultCase)
        openCenterButton.isEnabled = shouldEnableOpenButtonCentered(enableButton, status, isAddiTypeCentral, defaultCase)

        // When hiding is requested, the central/non-central visibility switch below is skipped
        // entirely.
        if (shouldHideButtons) {
            hideDisabledControls()
        } else {
            if (isAddiTypeCentral) {
                openButton.visibility = View.GONE
                closeButton.visibility = View.GONE
                openCenterButton.visibility = View.VISIBLE
            } else {
                openButton.visibility = View.VISIBLE
                closeButton.visibility = View.VISIBLE
                openCenterButton.visibility = View.GONE
            }
        }
    }

    /**
     * Close is enabled for statuses 3 and 13 and the default statuses, and never in the central
     * layout.
     */
    private fun shouldEnableCloseButton(enableButton: Boolean, status: Int, isAddiTypeCentral: Boolean, defaultCase: Boolean) =
        enableButton && (status == 3 || status == 13 || defaultCase) && !isAddiTypeCentral

    private fun shouldEnableOpenButton(enableButton: Boolean, status: Int, isAddiTypeCentral: Boolean, defaultCase: Boolean) =
        enableButton && (status == 2 || status == 13 || defaultCase) && !isAddiTypeCentral

    /**
     * This uses the same status set as the open button but only in the central layout, so at most
     * one of the two open buttons is enabled.
     */
    private fun shouldEnableOpenButtonCentered(enableButton: Boolean, status: Int, isAddiTypeCentral: Boolean, defaultCase: Boolean) =
        enableButton && (status == 2 || status == 13 || defaultCase) && isAddiTypeCentral
}
