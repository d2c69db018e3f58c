/*
 * Supplies the per-item step for ArrayListParser. List elements are named "nl", and a new
 * NoonlightAccountStatusParser turns each one into a NoonlightAccountStatus.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices

import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser

import org.xmlpull.v1.XmlPullParser

class NoonlightAccountsStatusListParser : ArrayListParser<NoonlightAccountStatus>() {
    override fun doParseListElement(parser: XmlPullParser): NoonlightAccountStatus {
        return NoonlightAccountStatusParser().parse(parser)
    }

    override fun getListElementName(): String {
        return "nl"
    }
}
