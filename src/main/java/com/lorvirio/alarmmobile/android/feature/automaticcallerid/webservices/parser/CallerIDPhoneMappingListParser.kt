package com.lorvirio.alarmmobile.android.feature.automaticcallerid.webservices.parser

import com.lorvirio.alarmmobile.android.feature.automaticcallerid.business.CallerIDPhoneMapping
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the login's caller-ID phone mappings ("cidma"); each "cidm" element is one central
 * station number ("pn") and its label ("d").
 */
class CallerIDPhoneMappingListParser : ArrayListParser<CallerIDPhoneMapping>() {

    override fun getListElementName() = "cidm"

    override fun doParseListElement(parser: XmlPullParser) =
        CallerIDPhoneMapping(getString(parser, "pn", ""), getString(parser, "d", ""))
}
