package com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The customer's current system reminders. Both the reminder list request and a state transition
 * answer with it.
 */
class TransitionSystemReminderStateResponse() : BaseResponse() {

    var systemReminderItems: List<SystemReminderItem> = listOf()

    constructor(dashboardResponse: GetDashboardResponse) : this() {
        systemReminderItems = dashboardResponse.systemReminderItems ?: listOf()
        tokenStatus = dashboardResponse.tokenStatus
    }
}
