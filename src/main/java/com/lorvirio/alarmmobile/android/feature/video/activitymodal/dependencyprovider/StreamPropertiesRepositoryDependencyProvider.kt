/*
 * Builds StreamPropertiesRepository's stream client on each call, with a new request processor
 * from the base class; the client reports to the given update listener.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.client.VideoModalStreamClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Builds StreamPropertiesRepository's client.
 */
open class StreamPropertiesRepositoryDependencyProvider : BaseRepositoryDependencyProvider() {

    fun provideStreamManagerClient(alarmApplication: AlarmApplication, updateListener: AlarmClient.AlarmClientListener) =
        VideoModalStreamClientImpl(alarmApplication, provideRequestProcessor(), updateListener)
}
