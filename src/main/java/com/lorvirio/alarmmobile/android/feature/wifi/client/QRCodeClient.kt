/*
 * Extends AlarmClient with one call that queues a WPS trigger request.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface QRCodeClient : AlarmClient {
    fun makeTriggerWPSRequest()
}
