/*
 * The Parser reads the passcode and both length limits first. It then walks the reply through
 * parseResponse, where an "il" child becomes the instruction list and every other child goes to
 * the base parser.
 */
package com.lorvirio.alarmmobile.android.feature.csintegration.webservice

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

/**
 * The customer's verbal passcode at the central station ("pc"), the lengths it may have
 * ("minl"/"maxl") and the station's rules for it, as sentences ("il", one "i" each).
 */
class GetCSVerbalPasscodeResponse : BaseResponse() {
    var passcode: String = ""
    /**
     * Both limits stay 0 when the reply leaves them out.
     */
    var minPremisePasscodeLength: Int = 0
    var maxPremisePasscodeLength: Int = 0
    var instructions: ArrayList<String> = ArrayList()

    class Parser : BaseResponseParser<GetCSVerbalPasscodeResponse>() {

        override fun doParse(parser: XmlPullParser): GetCSVerbalPasscodeResponse {
            val response = GetCSVerbalPasscodeResponse()
            response.passcode = getString(parser, "pc", "")
            response.minPremisePasscodeLength = getInteger(parser, "minl", 0)
            response.maxPremisePasscodeLength = getInteger(parser, "maxl", 0)
            // A new response is made for each parse, so no state carries over between replies.
            parseResponse("gcsvpr", response, parser)
            return response
        }

        override fun parseInnerNode(nodeName: String, response: GetCSVerbalPasscodeResponse, parser: XmlPullParser) {
            when (nodeName) {
                "il" -> response.instructions = InstructionListParser().parse(parser)
                else -> super.parseInnerNode(nodeName, response, parser)
            }
        }
    }

    private class InstructionListParser : ArrayListParser<String>() {
        override fun getListElementName(): String = "i"

        /**
         * Each "i" element's text, trimmed of surrounding whitespace, is one instruction. nextText
         * also moves the parser to that element's end tag.
         */
        override fun doParseListElement(parser: XmlPullParser): String = parser.nextText().trim()
    }
}
