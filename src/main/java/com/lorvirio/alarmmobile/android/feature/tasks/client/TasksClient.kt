package com.lorvirio.alarmmobile.android.feature.tasks.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.FeatureEnum

/**
 * The tasks' requests: the list, and marking one done.
 */
interface TasksClient : AlarmClient {
    fun doGetTasksRequest()

    fun doSetTaskCompletedRequest(feature: FeatureEnum)
}
