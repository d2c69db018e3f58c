/*
 * Builds a new CameraRepository for ContinuousCameraManager on each call, bound to the given
 * application and to the listener that receives the repository's results.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.repository.CameraRepository
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.repository.ICameraRepositoryListener
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Builds ContinuousCameraManager's camera repository.
 */
open class ContinuousCameraManagerDependencyProvider {

    internal fun provideCameraManagerRepository(listener: ICameraRepositoryListener, alarmApplication: AlarmApplication) =
        CameraRepository(alarmApplication, listener)
}
