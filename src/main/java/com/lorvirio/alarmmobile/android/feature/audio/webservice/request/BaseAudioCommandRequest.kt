package com.lorvirio.alarmmobile.android.feature.audio.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

/**
 * A command to one audio controller. The reply carries only the common response fields, read from
 * the root element named by getResponseRootTag. shouldStartPolling tells the listener whether to
 * poll the controller for the change once the command is accepted.
 */
abstract class BaseAudioCommandRequest<T : BaseResponse>(
    customerId: Int,
    val controllerDeviceId: Int,
    private val shouldStartPolling: Boolean
) : BaseTokenRequest<T>(customerId) {

    init {
        setIntPostData("ControllerDeviceId", controllerDeviceId)
    }

    fun shouldStartPolling(): Boolean = shouldStartPolling

    protected abstract fun createResponse(): T

    protected abstract fun getResponseRootTag(): String

    override fun doParseXml(parser: XmlPullParser): T {
        return object : BaseResponseParser<T>() {
            override fun doParse(parser: XmlPullParser): T {
                val response = createResponse()
                parseResponse(getResponseRootTag(), response, parser)
                return response
            }
        }.parse(parser)
    }
}
