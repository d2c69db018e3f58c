/*
 * Builds the action buttons for a reader card from the last status passed to setDeviceStatus. The
 * buttons getter reads that stored status on each access, so the status must be set before the
 * list is requested.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.ui.common

import android.content.Context

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants

/**
 * Provides [CardReaderOverlayAdapter.ReaderCardButton] objects based on the device status.
 */
class CardIntercomButtonsProvider(private val context: Context) : CardButtonsProvider<CardReaderOverlayAdapter.ReaderCardButton> {

    /**
     * Starts at 0, so before any status is set the buttons list is empty.
     */
    private var deviceStatus = 0

    fun getDeviceStatus(): Int {
        return deviceStatus
    }

    override val buttons: List<CardReaderOverlayAdapter.ReaderCardButton>
        get() {
            val buttonsList = mutableListOf<CardReaderOverlayAdapter.ReaderCardButton>()
            // Only a device in status 2 offers the buzz open button, which requests status 123
            if (getDeviceStatus() == 2) {
                buttonsList.add(CardReaderOverlayAdapter.ReaderCardButton(
                    context.getString(R.string.reader_buzz_open),
                    ContextCompat.getColor(context, R.color.reader_unlocked),
                    GlyphConstants.READER_BUZZ_OPEN,
                    123
                ))
            }
            // A new list is built on every access, and it is empty for any status other than 2.
            return buttonsList
        }

    override fun setDeviceStatus(deviceStatus: Int) {
        this.deviceStatus = deviceStatus
    }
}
