package com.lorvirio.alarmmobile.android.feature.tasks.webservice.request

import com.lorvirio.alarmmobile.android.feature.tasks.webservice.response.GetTasksResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import org.xmlpull.v1.XmlPullParser

/**
 * Marks one task (by its id) as done. The reply's root ("stcr") holds the task list as it is now.
 */
class SetTaskCompletedRequest(customerId: Int, taskId: Int) : BaseTokenRequest<GetTasksResponse>(customerId) {

    init {
        setIntPostData("TaskId", taskId)
    }

    override fun getAction(): String = "SetTaskCompleted"

    override fun doParseXml(parser: XmlPullParser): GetTasksResponse = TasksResponseParser("stcr").parse(parser)
}
