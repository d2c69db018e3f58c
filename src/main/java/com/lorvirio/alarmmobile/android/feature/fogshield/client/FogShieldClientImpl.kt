/*
 * Builds the fog shield client on the shared alarm client, and adds only a filter for which
 * response updates count.
 */
package com.lorvirio.alarmmobile.android.feature.fogshield.client

import com.lorvirio.alarmmobile.android.feature.fogshield.responses.GetFogShieldDeviceStatusResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class FogShieldClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener,
) : AlarmClientImpl(application, requestProcessor, listener), FogShieldClient {
    /**
     * Matches on the canonical class name, so only fog shield status responses pass, and a null
     * name yields false.
     */
    override fun isUpdateRelevant(responseClassName: String?) =
        responseClassName == GetFogShieldDeviceStatusResponse::class.java.canonicalName
}
