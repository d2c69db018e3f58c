package com.lorvirio.alarmmobile.android.feature.intercom.ui.view

import com.lorvirio.alarmmobile.android.feature.intercom.presenter.CardIntercomPresenter
import com.lorvirio.alarmmobile.android.feature.intercom.ui.common.CardReaderOverlayAdapter
import com.lorvirio.alarmmobile.android.feature.intercom.ui.presentable.IntercomReaderPresentable
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * View layer showing the intercom card in its various states
 */
interface CardIntercomView : AlarmView<CardIntercomPresenter> {

    /**
     * Set card overlay view.
     */
    fun showCardOverlay(deviceId: Int, deviceName: CharSequence?, deviceState: Int, buttons: List<CardReaderOverlayAdapter.ReaderCardButton>?)

    /**
     * Show a layout when the app is connecting
     */
    fun showConnectingLayout()

    /**
     * Show an intercom button when connected
     */
    fun showConnectedLayout(devices: List<IntercomReaderPresentable>)

    /**
     * Shows that a command is being sent
     */
    fun showSendingCommand()

    /**
     * Show a layout when there was an error connecting
     */
    fun showNotConnectedLayout()

    /**
     * Speaks a command using accessibility hinting that we're
     * making a request
     */
    fun speakBuzzOpenCommand(deviceName: CharSequence)

    /**
     * Takes no arguments, so no device, reader or overlay state is handed over; the show* methods
     * above only change what the card displays.
     */
    fun navigateToBMXLogin()
}
