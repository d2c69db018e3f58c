package com.lorvirio.alarmmobile.android.feature.gates.ui

/**
 * Clicks on the gates card's overlay: its title, which closes it, and its open/close buttons.
 */
interface CardGateClickListener {

    fun overlayTitleClicked()

    /**
     * [command] is the state the gate is sent to: 3 to open, 2 to close.
     */
    fun overlayGateButtonClicked(gateId: Int, command: Int, gateName: CharSequence?)
}
