package com.lorvirio.alarmmobile.android.feature.maintenancealert.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Client interface for Car Maintenance Alert
 */
interface CarMaintenanceAlertClient : AlarmClient {
    /**
     * Method called to fire the following request: UpdateGroupSettingReminder
     */
    fun doUpdateGroupSettingReminderRequest(updateGroupSettingReminderRequestData: UpdateGroupSettingReminderRequestData)
}
