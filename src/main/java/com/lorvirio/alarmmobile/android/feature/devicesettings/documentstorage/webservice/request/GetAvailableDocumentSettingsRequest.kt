/*
 * Asks the server, with the customer token, which document settings a new document can be built
 * from. The document settings type is posted as a number. The "gadsr" reply is walked by an
 * anonymous BaseResponseParser. It offers each child element first to
 * DeviceSettingResponseParserHelper, which fills the settings-list response, and passes the rest
 * on to the base parser.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.request

import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.GetAvailableDocumentSettingsResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser.DeviceSettingResponseParserHelper
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks which document types a new document can be made of ("gadsr" reply, same lists as the
 * settings list).
 */
class GetAvailableDocumentSettingsRequest(
    customerId: Int,
    documentSettingsType: Int
) : BaseTokenRequest<GetAvailableDocumentSettingsResponse>(customerId) {

    init {
        setPostData("DocumentSettingsType", documentSettingsType.toString())
    }

    override fun getAction(): String = "GetAvailableDocumentSettings"

    override fun doParseXml(parser: XmlPullParser): GetAvailableDocumentSettingsResponse {
        return object : BaseResponseParser<GetAvailableDocumentSettingsResponse>() {
            override fun doParse(parser: XmlPullParser): GetAvailableDocumentSettingsResponse {
                val response = GetAvailableDocumentSettingsResponse()
                parseResponse("gadsr", response, parser)
                return response
            }

            override fun parseInnerNode(nodeName: String, response: GetAvailableDocumentSettingsResponse, parser: XmlPullParser) {
                // attemptToParseNode returns false for a node it did not take, and only then does
                // the base parser see that node, so no node is read by both.
                if (!DeviceSettingResponseParserHelper.attemptToParseNode(nodeName, response, parser)) {
                    super.parseInnerNode(nodeName, response, parser)
                }
            }
        }.parse(parser)
    }
}
