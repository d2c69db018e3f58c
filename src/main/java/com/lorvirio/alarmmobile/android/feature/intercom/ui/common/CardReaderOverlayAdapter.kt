/*
 * Supplies a card overlay for one door reader. The title is the reader name, there are no
 * checkboxes, and the device is never reported as malfunctioning. A button click becomes a
 * callback with the reader's id, name and current status plus the clicked button's desired status,
 * while a title click is forwarded as is. With no listener set, both clicks are ignored.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.ui.common

import android.content.Context

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.CardOverlay
import com.lorvirio.alarmmobile.android.view.CardOverlayAdapter

/**
 * A [CardOverlayAdapter] for providing a control surface for door readers.
 *
 * The title button and the other buttons notify the [ReaderOverlayClickListener].
 */
class CardReaderOverlayAdapter(
    overlay: CardOverlay?,
    context: Context?,
    private val readerName: CharSequence,
    private val readerStatus: Int,
    private val readerDeviceId: Int,
    private val buttons: List<ReaderCardButton>

) : CardOverlayAdapter(overlay, context) {

    /**
     * Stays null until setClickListener is called, so clicks before then do nothing.
     */
    private var clickListener: ReaderOverlayClickListener? = null

    override fun getCardCheckBoxes(): List<CardCheckBox>? {
        return null
    }

    override fun getCardButtons(): List<ReaderCardButton> {
        return buttons
    }

    override fun deviceMalfunctionText(): String {
        return ""
    }

    override fun isDeviceInMalfunction(): Boolean {
        return false
    }

    override fun getTitleText(): CharSequence {
        return readerName
    }

    override fun getContentDescription(): CharSequence {
        return ""
    }

    fun setClickListener(clickListener: ReaderOverlayClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * The position indexes the same list that getCardButtons returns, so a position outside it
     * throws. For example, position 0 with the single buzz-open button from
     * CardIntercomButtonsProvider sends desiredStatus 123.
     */
    override fun buttonAtPositionClicked(position: Int) {
        clickListener?.onReaderOverlayButtonClick(readerDeviceId, readerName, readerStatus, buttons[position].desiredStatus)

    }

    override fun buttonTitleClicked() {
        clickListener?.onOverlayTitleClick()
    }

    class ReaderCardButton(text: String, color: Int, textGlyph: Int, val desiredStatus: Int) : CardOverlayAdapter.CardButton(text, color, textGlyph)


    interface ReaderOverlayClickListener {
        fun onReaderOverlayButtonClick(deviceId: Int, name: CharSequence?, readerStatus: Int, desiredStatus: Int)
        fun onOverlayTitleClick()
    }
}
