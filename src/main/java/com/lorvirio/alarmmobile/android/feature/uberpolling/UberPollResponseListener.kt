package com.lorvirio.alarmmobile.android.feature.uberpolling

import com.lorvirio.alarmmobile.android.webservice.response.UberPollResponse

/**
 * Hears every outcome of one uber poll: the reply, or the failure that ended it.
 */
interface UberPollResponseListener {

    fun notifyTokenValid(response: UberPollResponse)

    fun notifyUnexpectedError()

    fun notifyServerError()
}
