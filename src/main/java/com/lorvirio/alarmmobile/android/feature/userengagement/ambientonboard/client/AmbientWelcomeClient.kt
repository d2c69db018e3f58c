package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface AmbientWelcomeClient : AlarmClient {

    /**
     * Registers this phone, described by phoneDescription, as a geo device of the customer.
     */
    fun doRegisterGeoDevice(customerId: Int, phoneDescription: String)
}
