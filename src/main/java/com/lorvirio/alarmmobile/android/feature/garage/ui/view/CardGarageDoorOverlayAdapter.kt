/*
 * Builds the card overlay for a single garage door from the state captured at construction, and
 * sends overlay taps back with the door's id and name. getCardButtons fills actions and
 * cardButtons together, so a button's position is also its index in actions.
 * buttonAtPositionClicked depends on that order and on getCardButtons having run first, because
 * until then actions is empty.
 */
package com.lorvirio.alarmmobile.android.feature.garage.ui.view

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.CardOverlay
import com.lorvirio.alarmmobile.android.view.CardOverlayAdapter

/**
 * Overlay for a garage door: offers the commands of the door's state (close for an open door,
 * open for a closed one, both for an unknown state) and reports the chosen action (3 open, 2
 * close) to the listener.
 */
class CardGarageDoorOverlayAdapter(
    cardOverlay: CardOverlay?,
    context: Context,
    private val garageDoorName: CharSequence?,
    private val garageDoorState: Int,
    private val garageDoorId: Int
) : CardOverlayAdapter(cardOverlay, context) {

    interface GarageDoorOverlayClickListener {
        fun onOverlayTitleClick()
        fun onOverlayGarageDoorButtonClick(garageDoorId: Int, action: Int, garageDoorName: CharSequence)
    }

    /**
     * This listener is optional; while it is null, taps on the title and on the buttons do
     * nothing.
     */
    var garageDoorOverlayClickListener: GarageDoorOverlayClickListener? = null

    private var cardButtons: ArrayList<CardOverlayAdapter.CardButton> = ArrayList()
    private var actions: List<Int> = emptyList()

    override fun getCardButtons(): List<CardOverlayAdapter.CardButton> {
        // States 0 and 1000001 get both commands with close first. For example, state 0 gives
        // actions [2, 3] and the buttons Close, Open. Any state not listed gets no buttons.
        actions = when (garageDoorState) {
            0, 1000001 -> listOf(CLOSE, OPEN)
            3 -> listOf(CLOSE)
            2 -> listOf(OPEN)
            else -> emptyList()
        }
        // Each action becomes one button in the same order, and any action other than OPEN is
        // drawn as a close button.
        cardButtons = ArrayList(actions.map {
            if (it == OPEN) {
                CardOverlayAdapter.CardButton(getString(R.string.open_command), getColor(R.color.garage_open), GlyphConstants.GARAGE_OPEN)
            } else {
                CardOverlayAdapter.CardButton(getString(R.string.close), getColor(R.color.garage_closed), GlyphConstants.GARAGE_CLOSED)
            }
        })
        return cardButtons
    }

    override fun getCardCheckBoxes(): List<CardOverlayAdapter.CardCheckBox>? = null

    override fun getTitleText(): CharSequence? = garageDoorName

    /**
     * The description is the title plus a fixed action-sheet line. A null name is rendered by the
     * string template as "null".
     */
    override fun getContentDescription(): CharSequence =
        "$titleText\n${getString(R.string.accessibility_garage_action_sheet_title)}"

    override fun isDeviceInMalfunction(): Boolean = false

    override fun deviceMalfunctionText(): String? = null

    override fun buttonTitleClicked() {
        garageDoorOverlayClickListener?.onOverlayTitleClick()
    }

    override fun buttonAtPositionClicked(position: Int) {
        // position indexes actions. For example, position 1 in state 0 sends action 3, which opens
        // the door. A null door name is passed on as an empty string.
        garageDoorOverlayClickListener?.onOverlayGarageDoorButtonClick(garageDoorId, actions[position], garageDoorName ?: "")
    }

    private companion object {
        /**
         * OPEN and CLOSE are the desired states sent with a command, and they match the door
         * states 3 and 2 tested in getCardButtons.
         */
        const val OPEN = 3
        const val CLOSE = 2
    }
}
