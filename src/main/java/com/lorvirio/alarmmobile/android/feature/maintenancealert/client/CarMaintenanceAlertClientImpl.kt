/*
 * Sends the car maintenance reminder update. Each call wraps the request data in an
 * UpdateGroupSettingReminderRequest and queues it through the inherited AlarmClientImpl plumbing,
 * and this client reports only that request type as relevant.
 */
package com.lorvirio.alarmmobile.android.feature.maintenancealert.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Implementation of [CarMaintenanceAlertClient]
 */

class CarMaintenanceAlertClientImpl(
        application: AlarmApplication?,
        requestProcessor: IRequestProcessor,
        presenter: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, presenter), CarMaintenanceAlertClient {

    /**
     * Compares against the request's canonical class name, so any other name, including null,
     * gives false.
     */
    override fun isUpdateRelevant(name: String?): Boolean {
        return UpdateGroupSettingReminderRequest::class.java.canonicalName == name
    }

    override fun doUpdateGroupSettingReminderRequest(updateGroupSettingReminderRequestData: UpdateGroupSettingReminderRequestData) {
        queueBaseModelRequest(UpdateGroupSettingReminderRequest(updateGroupSettingReminderRequestData))
    }
}
