/*
 * Declares the factory that the post-installation notification manager calls to build its client
 * from the application and the listener that will receive that client's responses.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.manager

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.PostInstallationStepNotificationClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.api.AlarmApplication

interface PostInstallationStepNotificationDependencyProvider {
    fun providePostInstallationStepNotificationClient(
        application: AlarmApplication,
        listener: AlarmClient.AlarmClientListener
    ): PostInstallationStepNotificationClient
}
