/*
 * Marks a water leak event as ignored. The init block records the device id and event subtype id
 * as post data. getAction names the server action, and doParseXml turns the reply into an
 * IgnoreWaterLeakEventResponse through IgnoreWaterLeakEventResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.water.webservice.request

import com.lorvirio.alarmmobile.android.feature.water.webservice.parser.IgnoreWaterLeakEventResponseParser
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.IgnoreWaterLeakEventResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import org.xmlpull.v1.XmlPullParser

/**
 * The IgnoreWaterLeakEventRequest class used to mark a water leak event as ignored.
 */
class IgnoreWaterLeakEventRequest(requestId: Int,
                                  deviceId: Int,
                                  eventSubTypeId: Int) : BaseTokenRequest<IgnoreWaterLeakEventResponse>(requestId) {

    /**
     * Post data is set at construction, so the ids are fixed once the request object exists.
     */
    init {
        setPostData("DeviceId", deviceId.toString())
        setPostData("EventSubTypeId", eventSubTypeId.toString())
    }

    override fun getAction(): String = "IgnoreWaterLeakEvent"

    override fun doParseXml(parser: XmlPullParser): IgnoreWaterLeakEventResponse {
        return IgnoreWaterLeakEventResponseParser().parse(parser)
    }

}
