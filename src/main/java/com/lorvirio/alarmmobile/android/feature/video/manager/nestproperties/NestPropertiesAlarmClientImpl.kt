/*
 * Sends the Nest properties request for the currently selected customer through the shared alarm
 * client, using the request provider to supply the listener that receives the reply.
 */
package com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties

import com.lorvirio.alarmmobile.android.feature.video.webservice.request.GetNestPropertiesRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class NestPropertiesAlarmClientImpl(private val nestRequestProvider: NestPropertiesRequestProvider, application: AlarmApplication,
                                    requestProcessor: IRequestProcessor
) : AlarmClientImpl(application, requestProcessor, null), NestPropertiesAlarmClient {

    /**
     * Only updates tagged with the canonical class name of the Nest properties request count as
     * relevant.
     */
    override fun isUpdateRelevant(s: String?) = s == GetNestPropertiesRequest::class.java.canonicalName

    override fun doGetNestPropertiesRequest() {
        GetNestPropertiesRequest(mAlarmApplication.selectedCustomerId).also {
            // If the provider returns no listener, the request is not queued at all.
            nestRequestProvider.getNestRequestListener(it)?.let { listener ->
                queueBaseModelRequest(it, listener)
            }
        }
    }
}
