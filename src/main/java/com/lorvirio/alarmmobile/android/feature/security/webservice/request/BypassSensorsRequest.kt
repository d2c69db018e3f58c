package com.lorvirio.alarmmobile.android.feature.security.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Bypasses the given sensors (the panel ignores them until the partition is next disarmed) and
 * ends the bypass of the partitions' other sensors.
 */
class BypassSensorsRequest(customerId: Int, sensorIds: List<Int>) : BaseTokenRequest<BaseResponse>(customerId) {

    init {
        setPostData("SensorIds", StringUtils.buildIntegerList(sensorIds))
    }

    override fun getAction(): String = "BypassSensors"

    override fun doParseXml(parser: XmlPullParser): BaseResponse {
        return object : BaseResponseParser<BaseResponse>() {
            override fun doParse(parser: XmlPullParser): BaseResponse {
                return BaseResponse().also { parseResponse("bsr", it, parser) }
            }
        }.parse(parser)
    }
}
