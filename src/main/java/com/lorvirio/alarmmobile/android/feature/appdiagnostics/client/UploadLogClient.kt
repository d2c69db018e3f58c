/*
 * Declares the client call that requests the pending log transfer id.
 */
package com.lorvirio.alarmmobile.android.feature.appdiagnostics.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface UploadLogClient: AlarmClient {

    fun doSendGetPendingLogTransferIdRequest()
}
