package com.lorvirio.alarmmobile.android.feature.csintegration.webservice

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.parser.IntegerListParser
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

/**
 * The system's test mode at the monitoring station: whether it is on test ("ot") and until when
 * ("otu", "MM/d/yyyy h:mm:ss a" UTC), and the durations in hours that may be chosen ("dl", one
 * "d" each). GetSystemTestMode and SetSystemTestMode both answer with it.
 */
open class SystemTestModeResponse : BaseResponse() {
    var isOnTest: Boolean = false
    var onTestUntil: String = ""
    var durations: ArrayList<Int> = ArrayList()

    /**
     * Reads the reply whose root is [rootTag].
     */
    class Parser<T : SystemTestModeResponse>(private val rootTag: String, private val response: T) : BaseResponseParser<T>() {

        override fun doParse(parser: XmlPullParser): T {
            response.isOnTest = getBoolean(parser, "ot", false)
            response.onTestUntil = getString(parser, "otu", "")
            parseResponse(rootTag, response, parser)
            return response
        }

        override fun parseInnerNode(nodeName: String, response: T, parser: XmlPullParser) {
            when (nodeName) {
                "dl" -> response.durations = IntegerListParser("d").parse(parser)
                else -> super.parseInnerNode(nodeName, response, parser)
            }
        }
    }
}

/** The reply to GetSystemTestModeRequest. */
class GetSystemTestModeResponse : SystemTestModeResponse()

/** The reply to SetSystemTestModeRequest: the test mode after the command. */
class SetSystemTestModeResponse : SystemTestModeResponse()
