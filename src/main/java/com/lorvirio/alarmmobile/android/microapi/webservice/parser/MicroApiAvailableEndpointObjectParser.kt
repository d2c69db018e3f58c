/*
 * Builds a MicroApiAvailableEndpointObject from the current XML element. doParse creates an empty
 * object, and parseAttributes reads the tv attribute, then passes the same parser to
 * MicroApiRoutingListParser to fill the routing item list.
 */
package com.lorvirio.alarmmobile.android.microapi.webservice.parser

import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiAvailableEndpointObject
import org.xmlpull.v1.XmlPullParser

class MicroApiAvailableEndpointObjectParser: BaseParser<MicroApiAvailableEndpointObject>() {
    override fun doParse(parser: XmlPullParser): MicroApiAvailableEndpointObject {
        val availableEndpoint = MicroApiAvailableEndpointObject()
        parseAttributes(availableEndpoint, parser)
        return availableEndpoint
    }

    protected fun parseAttributes(response: MicroApiAvailableEndpointObject, parser: XmlPullParser?) {
        // The empty string is the default handed to getString, so tokenVersion is never left unset
        // here.
        response.tokenVersion = getString(parser, "tv", "")
        val availableApis = MicroApiRoutingListParser().parse(parser)
        response.availableApis = availableApis
    }
}
