/*
 * Presenter contract for the command-timeout screen, pairing CancelCommandView with
 * CancelCommandClient; its one action forwards a cancel click with the customer and event it
 * applies to.
 */
package com.lorvirio.alarmmobile.android.feature.commandtimeout.presenter

import com.lorvirio.alarmmobile.android.feature.commandtimeout.client.CancelCommandClient
import com.lorvirio.alarmmobile.android.feature.commandtimeout.ui.CancelCommandView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface CancelCommandPresenter : AlarmPresenter<CancelCommandView, CancelCommandClient> {

    /**
     * Cancels the timed-out command of event [eventId] for [customerId].
     */
    fun onCancelButtonClick(customerId: Int, eventId: Long)
}
