package com.lorvirio.alarmmobile.android.feature.cars.webservice.parser

import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarErrorCodeItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarIssueItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a car's troubles: one [listElementName] element each (type "t", description "d", date
 * "dt", details "de"), with its error codes as "ec" children (code "c", details "de", date "dt").
 */
class CarIssueItemListParser(private val listElementName: String) : ArrayListParser<CarIssueItem>() {

    override fun getListElementName() = listElementName

    override fun doParseListElement(parser: XmlPullParser): CarIssueItem {
        val issue = CarIssueItem()
        issue.issueTypeId = getInteger(parser, "t", 0)
        issue.issueDesc = getString(parser, "d", "")
        issue.setIssueDate(getString(parser, "dt", ""))
        issue.setIssueDetails(getString(parser, "de", ""))
        issue.errorCodeList = object : ArrayListParser<CarErrorCodeItem>() {
            override fun getListElementName() = "ec"
            override fun doParseListElement(parser: XmlPullParser) = CarErrorCodeItem().apply {
                setErrorCode(getString(parser, "c", ""))
                setErrorDetails(getString(parser, "de", ""))
                setErrorDateUtc(getString(parser, "dt", ""))
            }
        }.parse(parser)
        return issue
    }
}
