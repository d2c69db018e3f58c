/*
 * Builds one CustomData from the attributes of the current XML element, using defaults for any
 * attribute that is absent.
 */
package com.lorvirio.alarmmobile.android.feature.optional.apptentive.webservice

import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import com.lorvirio.alarmmobile.model.feature.optional.apptentive.CustomData
import org.xmlpull.v1.XmlPullParser

/**
 * Parser for [CustomData].
 */
class CustomDataParser : BaseParser<CustomData>() {

    override fun doParse(parser: XmlPullParser): CustomData {
        // Each call creates a new instance, so parsed items share no state.
        val response = CustomData()
        parseAttributes(response, parser)
        return response
    }

    protected fun parseAttributes(response: CustomData, parser: XmlPullParser) {
        response.apply {
            key = getString(parser, "k", "")
            // A missing "t" gives -1, while a missing "k" or "v" gives an empty string.
            type = getInteger(parser, "t", -1)
            value = getString(parser, "v", "")
        }
    }

}
