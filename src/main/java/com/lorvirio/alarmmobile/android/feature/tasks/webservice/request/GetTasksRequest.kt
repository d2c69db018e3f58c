/*
 * Builds the GetTasks call for a customer and reads its XML reply. TasksResponseParser takes the
 * reply's root tag as a parameter, so replies with different roots can share it. It fills a
 * GetTasksResponse's task list from "tkl" and passes every other node to BaseResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.tasks.webservice.request

import com.lorvirio.alarmmobile.android.feature.tasks.webservice.parser.TaskItemListParser
import com.lorvirio.alarmmobile.android.feature.tasks.webservice.response.GetTasksResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the customer's tasks. The reply's root ("gtr") holds the task list ("tkl").
 */
class GetTasksRequest(customerId: Int) : BaseTokenRequest<GetTasksResponse>(customerId) {

    override fun getAction(): String = "GetTasks"

    /**
     * SetTaskCompletedRequest reads its reply with this same parser under the root "stcr".
     */
    override fun doParseXml(parser: XmlPullParser): GetTasksResponse = TasksResponseParser("gtr").parse(parser)
}

/**
 * Reads a reply holding the task list ("tkl") under [rootTag].
 */
internal class TasksResponseParser(private val rootTag: String) : BaseResponseParser<GetTasksResponse>() {

    /**
     * A new response is filled by parseResponse and then returned.
     */
    override fun doParse(parser: XmlPullParser): GetTasksResponse = GetTasksResponse().also { parseResponse(rootTag, it, parser) }

    override fun parseInnerNode(nodeName: String, response: GetTasksResponse, parser: XmlPullParser) {
        if (nodeName == "tkl") {
            response.taskItemsList = TaskItemListParser().parse(parser)
        } else {
            // Nodes other than the task list fall through to the base parser's handling.
            super.parseInnerNode(nodeName, response, parser)
        }
    }
}
