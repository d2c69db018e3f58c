/*
 * Parses a seamless-login response element into SeamlessLoginData. The login result, session
 * token, version and two-factor fields come from the element's attributes, and the customer
 * permission list and enterprise properties come from child elements handed to their own parsers.
 */
package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.feature.enterprise.webservice.parser.EnterprisePropertiesParser
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class SeamlessLoginDataParser : BaseParser<SeamlessLoginData>() {

    @Throws(IOException::class, XmlPullParserException::class)
    override fun doParse(parser: XmlPullParser): SeamlessLoginData {
        val response = SeamlessLoginData()

        // The loop ends only at an end tag at this depth, so end tags of nested children do not
        // stop it.
        val parentLevel = parser.depth

        // Runs before the first nextTag, while the parser still sits on the element that owns
        // these attributes.
        parseAttributes(response, parser)

        while (!(parser.eventType == XmlPullParser.END_TAG && parser.depth == parentLevel)) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "cpl" -> {
                        //<cpl/>
                        response.customerPermissions = CustomerPermissionItemListParser().parse(parser)
                    }
                    "ep" -> {
                        //<ep/>
                        response.enterpriseProperties = EnterprisePropertiesParser().parse(parser)
                    }
                }
            }
            // nextTag throws XmlPullParserException on non-whitespace text. Tags other than cpl
            // and ep are stepped past without being parsed.
            parser.nextTag()
        }
        return response
    }

    protected fun parseAttributes(response: SeamlessLoginData, parser: XmlPullParser) {
        response.accountSetupUrl = getAttributeValue(parser, null, "asu", null)
        response.canRequestNewTfaCode = getBoolean(parser, "crnc", false)
        response.clientVersionStatus = getInteger(parser, "cvs", 0)
        // A missing customer id or login result falls back to -1 and clientVersionStatus to 0; the
        // string fields fall back to null.
        response.defaultCustomerId = getInteger(parser, "dcid", -1)
        response.loginResult = getInteger(parser, "lr", -1)
        response.newVersionDownloadUrl = getAttributeValue(parser, null, "nvdu", null)
        response.isChallengeCodeRequired = getBoolean(parser, "ccr", false)
        response.sessionToken = getAttributeValue(parser, null, "st", null)
        response.tfaInstructionsText = getAttributeValue(parser, null, "tfait", null)
    }
}
