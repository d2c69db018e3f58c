/*
 * Builds a ParseBarcodeScanItem from the current XML element's attributes: "k" is mapped through
 * ParsedBarcodeScanKey.fromInt with 0 when absent, and "v" becomes the value, empty when absent.
 */
package com.lorvirio.alarmmobile.barcode.parser

import com.lorvirio.alarmmobile.barcode.businessobjects.ParseBarcodeScanItem
import com.lorvirio.alarmmobile.barcode.businessobjects.ParsedBarcodeScanKey
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

class ParseBarcodeScanListItemParser : BaseParser<ParseBarcodeScanItem>() {

    override fun doParse(parser: XmlPullParser): ParseBarcodeScanItem {
        val item = ParseBarcodeScanItem()
        parseAttributes(item, parser)
        return item
    }

    /**
     * Does nothing for a null item; doParse always passes a fresh instance.
     */
    protected fun parseAttributes(item: ParseBarcodeScanItem?, parser: XmlPullParser) {
        item?.apply {
            key = ParsedBarcodeScanKey.fromInt(getInteger(parser, "k", 0))
            value = getString(parser, "v", "")
        }
    }
}
