package com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.listener

import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.request.TransitionSystemReminderStateRequest
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.response.SystemReminderItem
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.response.TransitionSystemReminderStateResponse
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Passes the reply of a reminder transition on to the model delegates, then polls the reminder
 * that was transitioned while its state is still changing.
 */
class TransitionSystemReminderStateRequestListener(private val request: TransitionSystemReminderStateRequest, application: AlarmApplication)
    : BaseModelRequestListener<TransitionSystemReminderStateResponse>(request, application) {

    override fun notifyTokenValid(response: TransitionSystemReminderStateResponse) {
        super.notifyTokenValid(response)
        pollSystemReminders(mApplication, response.systemReminderItems, request.reminderId)
    }

    companion object {
        /**
         * Starts polling the system reminders that carry a linked poll id. With a [reminderId] other
         * than -1 only that reminder is considered. Nothing starts when no reminder has a poll id.
         */
        @JvmStatic
        fun pollSystemReminders(application: AlarmApplication, systemReminderItems: List<SystemReminderItem>, reminderId: Long) {
            val linkedPollIds = systemReminderItems
                    .filter { reminderId == -1L || it.reminderId == reminderId }
                    .map { it.linkedPollId }
                    .filter { it != 0 }
            if (linkedPollIds.isNotEmpty()) {
                application.uberPollingManager.startPollingSystemReminders(linkedPollIds)
            }
        }
    }
}
