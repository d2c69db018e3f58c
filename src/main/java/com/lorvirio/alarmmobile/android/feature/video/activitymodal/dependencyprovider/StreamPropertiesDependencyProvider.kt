/*
 * Builds a new StreamPropertiesRepository for StreamPropertiesManager on each call, bound to the
 * application and to the listener that receives its events.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.repository.IStreamPropertyRepositoryListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.repository.StreamPropertiesRepository
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Builds StreamPropertiesManager's repository.
 */
open class StreamPropertiesDependencyProvider {

    fun provideStreamPropertiesRepository(alarmApplication: AlarmApplication, listener: IStreamPropertyRepositoryListener) =
        StreamPropertiesRepository(alarmApplication, listener)
}
