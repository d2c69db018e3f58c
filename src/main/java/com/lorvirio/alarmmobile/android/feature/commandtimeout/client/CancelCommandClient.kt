package com.lorvirio.alarmmobile.android.feature.commandtimeout.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Sends the cancel of a command that timed out.
 */
interface CancelCommandClient : AlarmClient {

    fun queueCommandCancelRequest(customerId: Int, eventId: Long)
}
