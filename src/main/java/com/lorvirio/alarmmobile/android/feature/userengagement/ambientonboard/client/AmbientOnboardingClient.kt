package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface AmbientOnboardingClient : AlarmClient {

    /**
     * Registers this phone, described by phoneDescription, as a geo device of the customer.
     */
    fun doRegisterGeoDevice(customerId: Int, phoneDescription: String)

    /**
     * Sends the customer's app settings migration data once onboarding is done.
     */
    fun sendMigrationSettingsRequest(customerId: Int)
}
