package com.lorvirio.alarmmobile.android.feature.systemreminders.client

import com.lorvirio.alarmmobile.android.feature.systemreminders.businessobject.SystemReminderStateEnum
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Client for the system reminders card: one call polls the reminder list, the other asks for a
 * state change on one reminder.
 */
interface CardSystemRemindersClient : AlarmClient {

    /**
     * Sends request to poll the system reminders.
     */
    fun doSystemRemindersItemsRequest()

    /**
     * Sends request to change the status of a a system reminder.
     * @param customerId id of the customer.
     * @param reminderId id of the reminder.
     * @param systemReminderStateEnum reminder transition state.
     */
    fun doTransitionSystemReminderStateRequest(customerId: Int, reminderId: Long, systemReminderStateEnum: SystemReminderStateEnum)
}
