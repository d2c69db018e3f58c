/*
 * Holds a customer's task list, filled either by the tasks parser or copied from a dashboard
 * reply.
 */
package com.lorvirio.alarmmobile.android.feature.tasks.webservice.response

import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskItem
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The customer's tasks, as the dashboard reply gives them.
 */
class GetTasksResponse(var taskItemsList: ArrayList<TaskItem> = ArrayList()) : BaseResponse() {

    /**
     * The tasks are copied into a new list, so changing this list leaves the dashboard reply's
     * list as it was.
     */
    constructor(dashboardResponse: GetDashboardResponse) : this(ArrayList(dashboardResponse.taskItems)) {
        this.tokenStatus = dashboardResponse.tokenStatus
    }
}
