package com.lorvirio.alarmmobile.android.feature.cars.webservice.parser

import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.DocumentIssueItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a car's document troubles (an expiring registration or insurance), one "di" each:
 * description "d", id "id", date "dt".
 */
class DocumentIssueItemListParser : ArrayListParser<DocumentIssueItem>() {

    override fun getListElementName() = "di"

    override fun doParseListElement(parser: XmlPullParser) = DocumentIssueItem(
        issueDescription = getString(parser, "d", ""),
        documentId = getLong(parser, "id", 0),
        issueDate = getString(parser, "dt", "")
    )
}
