/*
 * Default factory for the post-installation notification client. Each call builds a new client
 * implementation around the given application, a newly constructed RequestProcessor and the
 * listener.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.manager

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.PostInstallationStepNotificationClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.PostInstallationStepNotificationClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication

class PostInstallationStepNotificationDependencyProviderImpl :
    PostInstallationStepNotificationDependencyProvider {

    /**
     * A new RequestProcessor is created on every call, so two clients built by this provider never
     * share a processor instance.
     */
    override fun providePostInstallationStepNotificationClient(
        application: AlarmApplication,
        listener: AlarmClient.AlarmClientListener
    ): PostInstallationStepNotificationClient = PostInstallationStepNotificationClientImpl(
        application,
        RequestProcessor(),
        listener
    )
}
