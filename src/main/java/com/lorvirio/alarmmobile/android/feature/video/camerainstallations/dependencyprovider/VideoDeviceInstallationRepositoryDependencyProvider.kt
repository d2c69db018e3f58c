/*
 * Creates the client that requests name-validation regex info, wiring the application and the
 * caller's listener to the request processor from BaseRepositoryDependencyProvider.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider.BaseRepositoryDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.NameDeviceValidationRegexInfoClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.NameDeviceValidationRegexInfoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * This Provider is a wrapper for all the dependencies of the Video Camera Installation Repository flow
 * For example:
 *  - Client
 */
class VideoDeviceInstallationRepositoryDependencyProvider : BaseRepositoryDependencyProvider() {

    fun provideNameDeviceValidationRegexInfoClient(
        alarmApplication: AlarmApplication,
        clientListener: AlarmClient.AlarmClientListener
    ): NameDeviceValidationRegexInfoClient {
        // Each call builds a new client, so results reach only the listener passed in on that
        // call.
        return NameDeviceValidationRegexInfoClientImpl(
            alarmApplication,
            provideRequestProcessor(),
            clientListener
        )
    }
}
