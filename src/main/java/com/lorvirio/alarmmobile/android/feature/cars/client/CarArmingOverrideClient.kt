package com.lorvirio.alarmmobile.android.feature.cars.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Client for car arming override requests.
 */
interface CarArmingOverrideClient : AlarmClient {

    /**
     * See [com.lorvirio.alarmmobile.android.feature.cars.webservice.request.SetCarArmingOverrideRequest] for details.
     */
    fun updateCarArmedDisarmedState(overrideState: Int, carId: Int, willArm: Int)
}
