/*
 * Declares an AlarmClient that can also request micro API info.
 */
package com.lorvirio.alarmmobile.android.microapi.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

internal interface MicroApiJwtClient : AlarmClient {
    fun doGetMicroApiInfoRequest()
}
