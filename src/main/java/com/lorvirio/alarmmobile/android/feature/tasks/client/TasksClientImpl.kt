/*
 * Queues the tasks requests as base-model requests for the application's selected customer, which
 * is read at each call. It also tells the base client which request actions count as updates for
 * it.
 */
package com.lorvirio.alarmmobile.android.feature.tasks.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.FeatureEnum
import com.lorvirio.alarmmobile.android.feature.tasks.webservice.request.GetTasksRequest
import com.lorvirio.alarmmobile.android.feature.tasks.webservice.request.SetTaskCompletedRequest
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class TasksClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), TasksClient {

    override fun doGetTasksRequest() {
        queueBaseModelRequest(GetTasksRequest(mAlarmApplication.selectedCustomerId))
    }

    override fun doSetTaskCompletedRequest(feature: FeatureEnum) {
        // The feature is sent by its integer value, matching a task's id; for example, SCENES goes
        // as 2.
        queueBaseModelRequest(SetTaskCompletedRequest(mAlarmApplication.selectedCustomerId, feature.value))
    }

    /**
     * Actions are compared with the requests' canonical class names. Besides the two tasks
     * requests, a finished DashboardRequest also counts; any other action does not.
     */
    override fun isUpdateRelevant(action: String): Boolean = when (action) {
        GetTasksRequest::class.java.canonicalName,
        SetTaskCompletedRequest::class.java.canonicalName,
        DashboardRequest::class.java.canonicalName -> true
        else -> false
    }
}
