/*
 * Builds CameraRepository's camera client and recorded-video permissions manager, creating a new
 * instance on each call.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.client.VideoModalCameraClientImpl
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.RecordedVideoPermissionsManager
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Builds CameraRepository's client and permissions manager.
 */
open class ContinuousCameraRepositoryDependencyProvider : BaseRepositoryDependencyProvider() {

    /**
     * Each permissions manager wraps a MultiSystemAccessManager of its own, made on the spot.
     */
    fun provideRecordedVideoPermissionsManager() = RecordedVideoPermissionsManager(MultiSystemAccessManager())

    /**
     * The client gets a new request processor from the base class, and the given listener goes
     * straight to it.
     */
    fun provideCameraManagerClient(alarmApplication: AlarmApplication, listener: AlarmClient.AlarmClientListener) =
        VideoModalCameraClientImpl(alarmApplication, provideRequestProcessor(), listener)
}
