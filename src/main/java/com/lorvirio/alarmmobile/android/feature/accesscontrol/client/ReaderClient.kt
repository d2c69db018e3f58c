package com.lorvirio.alarmmobile.android.feature.accesscontrol.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface ReaderClient : AlarmClient {

    /**
     * Queues a buzz open for one reader; polling for it starts once the server accepts it.
     */
    fun buzzOpen(customerId: Int, deviceId: Int)

    /**
     * Queues a lock (action 1) or unlock (action 2) for one reader.
     */
    fun sendOpenClose(customerId: Int, deviceId: Int, action: Int)
}
