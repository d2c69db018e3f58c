/*
 * Serves the car screens by handing work to a scenes client and a garage client. Both helpers
 * share this client's application, request processor and listener, and both are tagged "Android
 * Auto". Update relevance is the union of both helpers' checks plus the poll request, and each
 * send call forwards straight to one helper.
 */
package com.lorvirio.alarmmobile.android.feature.auto.client

import com.lorvirio.alarmmobile.android.feature.dashboard.client.ScenesClientImpl
import com.lorvirio.alarmmobile.android.feature.garage.client.GarageClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.request.UberPollRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

internal class AlarmCarDeviceClientImpl(
    alarmApplication: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(alarmApplication, requestProcessor, listener), AlarmCarDeviceClient {
    
    /**
     * These initializers can read the inherited fields because the superclass constructor has
     * already run.
     */
    private val scenesClient = ScenesClientImpl(mAlarmApplication, mRequestProcessor, mAlarmClientListener, "Android Auto")
    private val garageClient = GarageClientImpl(mAlarmApplication, mRequestProcessor, mAlarmClientListener, "Android Auto")

    override fun isUpdateRelevant(requestClass: String): Boolean {
        return scenesClient.isUpdateRelevant(requestClass)
                || garageClient.isUpdateRelevant(requestClass)
                || requestClass == UberPollRequest::class.java.canonicalName
    }

    override fun sendSceneRequest(customerId: Int, actionSetId: Long, actionSetType: Int) {
        scenesClient.executeActionSet(customerId, actionSetId, actionSetType)
    }

    override fun sendGarageDoorRequest(customerId: Int, garageDoorItemID: Int, action: Int) {
        // The helper takes the action first, so the interface's argument order is rearranged here.
        garageClient.openCloseSingleGarageDoor(action, customerId, garageDoorItemID, true)
    }

}
