/*
 * Decides which open and close buttons a gate card overlay shows and turns taps on them into gate
 * commands sent to a CardGateClickListener. getCardButtons picks buttons from the gate's state
 * code and from supportsRemoteClose, and buttonAtPositionClicked maps a tapped position back to a
 * command using the same state checks, so the two methods must be changed together. Command 3 is
 * sent for open and 2 for close. The listener is optional, so taps and title clicks before
 * setListener are ignored.
 */
package com.lorvirio.alarmmobile.android.feature.gates.ui.view

import android.content.Context

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.CardOverlay
import com.lorvirio.alarmmobile.android.feature.gates.ui.CardGateClickListener
import com.lorvirio.alarmmobile.android.view.CardOverlayAdapter

class CardGateOverlayAdapter(overlay: CardOverlay, context: Context, private val gateName: CharSequence, private val gateState: Int, private val gateId: Int, private val supportsRemoteClose: Boolean)
    : CardOverlayAdapter(overlay, context) {

    /**
     * Set after construction through setListener; stays null until then.
     */
    private var listener: CardGateClickListener? = null

    override fun getCardCheckBoxes(): Nothing? {
        return null
    }

    fun setListener(listener: CardGateClickListener?) {
        this.listener = listener
    }

    /**
     * The position is an index into the list from getCardButtons, so this relies on the open
     * button always being added before the close button.
     */
    override fun buttonAtPositionClicked(buttonPosition: Int) {

        // Unknown (0) and hidden (1000001) gates list the open button first, then the close button
        if (gateState == 0 || gateState == 1000001) {
            // For example, an unknown gate with remote close shows [open, close], so position 0
            // sends 3 and position 1 sends 2; without remote close only open exists, at position
            // 0.
            listener?.overlayGateButtonClicked(gateId, if (buttonPosition == 0) 3 else 2, gateName)
        } else {
            // A closed gate (2) can only be opened, any other gate can only be closed
            listener?.overlayGateButtonClicked(gateId, if (gateState == 2) 3 else 2, gateName)
        }
    }

    /**
     * Any state other than 0, 1000001, 2 or 3, or an open gate (3) without remote close, gives an
     * empty list.
     */
    override fun getCardButtons(): List<CardOverlayAdapter.CardButton> {
        val result = ArrayList<CardOverlayAdapter.CardButton>()

        val openButton = CardOverlayAdapter.CardButton(getString(R.string.open_command), getColor(R.color.gate_open), GlyphConstants.GATE_OPEN)
        val closeButton = CardOverlayAdapter.CardButton(getString(R.string.close), getColor(R.color.gate_closed), GlyphConstants.GATE_CLOSED)

        // Gate state is unknown or hidden
        if (gateState == 0 || gateState == 1000001) {
            if (supportsRemoteClose) {
                result.addAll(listOf(openButton, closeButton))
            } else {
                result.add(openButton)
            }
        } else if (gateState == 2) {
            // Gate is closed, provide open button
            result.add(openButton)
        } else if (gateState == 3 && supportsRemoteClose) {
            // Gate is open, provide close button
            result.add(closeButton)
        }

        return result
    }

    override fun buttonTitleClicked() {
        listener?.overlayTitleClicked()
    }

    override fun deviceMalfunctionText(): String {
        return ""
    }

    override fun getTitleText(): CharSequence {
        return gateName
    }

    override fun getContentDescription(): CharSequence {
        // titleText resolves to getTitleText, so the description is the gate name followed by the
        // options hint on a new line.
        val gatePositionDescription = titleText
        val accessibilityHint = getString(R.string.accessibility_gate_options)
        return "$gatePositionDescription\n$accessibilityHint"
    }

    override fun isDeviceInMalfunction(): Boolean {
        return false
    }
}
