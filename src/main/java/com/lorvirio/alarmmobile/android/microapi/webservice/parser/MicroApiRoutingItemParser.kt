/*
 * Reads one routing item from the attributes of the current XML element into a new
 * MicroApiRoutingItem; MicroApiRoutingListParser calls it once for each list element.
 */
package com.lorvirio.alarmmobile.android.microapi.webservice.parser

import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiRoutingItem
import org.xmlpull.v1.XmlPullParser

class MicroApiRoutingItemParser: BaseParser<MicroApiRoutingItem>() {
    override fun doParse(parser: XmlPullParser?): MicroApiRoutingItem {
        val microApiRoutingItem = MicroApiRoutingItem()
        parseAttributes(microApiRoutingItem, parser)

        return microApiRoutingItem
    }

    protected fun parseAttributes(microApiRoutingItem: MicroApiRoutingItem, parser: XmlPullParser?) {
        // -1 is the default handed to getInteger, and the result is narrowed to Int for comparison
        // against MicroApiEnum values.
        microApiRoutingItem.microApiEnum = getInteger(parser, "mae", -1).toInt()
        microApiRoutingItem.baseApiEndpoint = getString(parser, "bae", "")
        microApiRoutingItem.encodedJwtToken = getString(parser, "ejwt", "")
        // The jetu text goes through BaseDateUtils.parseGmtXmlDate, so what is stored for a
        // missing attribute depends on how that method treats an empty string.
        microApiRoutingItem.jwtExpirationTimeUtc = BaseDateUtils.parseGmtXmlDate(
            getString(parser, "jetu", "")
        )
    }
}
