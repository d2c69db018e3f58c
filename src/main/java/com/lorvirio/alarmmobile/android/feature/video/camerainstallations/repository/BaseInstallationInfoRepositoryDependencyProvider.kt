/*
 * Supplies the installation-info repository with its web client, built from the shared request
 * processor of the base provider.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.repository

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider.BaseRepositoryDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.BaseInstallationInfoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.api.AlarmApplication

class BaseInstallationInfoRepositoryDependencyProvider : BaseRepositoryDependencyProvider() {
    fun provideBaseInstallationInfoClient(
        alarmApplication: AlarmApplication,
        clientListener: AlarmClient.AlarmClientListener
    ): BaseInstallationInfoClientImpl {
        // Each call builds a new client instance, wired to the given listener for request
        // callbacks.
        return BaseInstallationInfoClientImpl(
            alarmApplication,
            provideRequestProcessor(),
            clientListener
        )
    }
}
