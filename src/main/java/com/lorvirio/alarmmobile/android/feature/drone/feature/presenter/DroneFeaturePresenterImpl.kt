/*
 * Presenter for the drone feature, built on the shared AlarmPresenterImpl with DroneCardClient as
 * its client type. Its only behavior of its own is creating that client.
 */
package com.lorvirio.alarmmobile.android.feature.drone.feature.presenter

import com.lorvirio.alarmmobile.android.feature.drone.card.client.DroneCardClient
import com.lorvirio.alarmmobile.android.feature.drone.card.client.DroneCardClientImpl
import com.lorvirio.alarmmobile.android.feature.drone.common.DroneCacheImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

class DroneFeaturePresenterImpl constructor(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor
) : AlarmPresenterImpl<Any, DroneCardClient>(application, msaManager, requestProcessor) {

    /**
     * Builds the client from the application and request processor held by the base class. It
     * passes this presenter and the DroneCacheImpl value itself, and returns the concrete
     * DroneCardClientImpl type.
     */
    override fun createClient(): DroneCardClientImpl {
        return DroneCardClientImpl(
            mAlarmApplication,
            mRequestProcessor,
            this,
            DroneCacheImpl
        )
    }
}
