/*
 * Sends car arming override requests by queueing a SetCarArmingOverrideRequest on the request
 * processor from the base client. It also tells the base client which update messages belong to
 * it.
 */
package com.lorvirio.alarmmobile.android.feature.cars.client

import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.SetCarArmingOverrideRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * See [com.lorvirio.alarmmobile.android.feature.cars.client.CarArmingOverrideClient] for details.
 */
class CarArmingOverrideClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), CarArmingOverrideClient {

    override fun updateCarArmedDisarmedState(overrideState: Int, carId: Int, willArm: Int) {
        mRequestProcessor.queueRequest(
            SetCarArmingOverrideRequest(overrideState, carId, willArm).apply {
                // The listener is attached inside apply, before the request is queued, and
                // receives the request itself through this.
                listener = BaseModelRequestListener(this, mAlarmApplication)
            }
        )
    }

    /**
     * Matches only when the message equals the request class's canonical name. A null message
     * never matches, so it is treated as not relevant.
     */
    override fun isUpdateRelevant(message: String?): Boolean {
        return message == SetCarArmingOverrideRequest::class.java.canonicalName
    }
}
