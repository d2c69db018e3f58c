/*
 * Posts a scanned barcode's text and its scan type to the server and turns the XML reply into a
 * ParseBarcodeScanResponse. The init block fills in the post data when the request is built.
 * doParseXml walks the elements under the current one and passes each item element to the list
 * item parser.
 */
package com.lorvirio.alarmmobile.barcode.request

import com.lorvirio.alarmmobile.barcode.businessobjects.ParseBarcodeScanType
import com.lorvirio.alarmmobile.barcode.parser.ParseBarcodeScanListItemParser
import com.lorvirio.alarmmobile.barcode.response.ParseBarcodeScanResponse
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.request.BaseActionRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Sends the raw text of a scanned barcode to the ParseBarcodeScan action, which answers with the
 * values it found in it, one bsi element (attributes k and v) each.
 */
class ParseBarcodeScanRequest(
    private val configHelper: BuildConfigHelper,
    barcodeData: String,
    scanType: ParseBarcodeScanType,
) : BaseActionRequest<ParseBarcodeScanResponse>() {

    init {
        setPostData("BarcodeData", barcodeData)
        // The scan type goes as its number, so Camera is sent as "1".
        setPostData("ScanType", scanType.type.toString())
    }

    override fun getAction() = "ParseBarcodeScan"

    override fun getBuildConfigHelper(): BuildConfigHelper = configHelper

    override fun shouldCheckOffSite(response: ParseBarcodeScanResponse) = false

    override fun doParseXml(parser: XmlPullParser): ParseBarcodeScanResponse {
        val response = ParseBarcodeScanResponse()
        val parentLevel = parser.depth
        // Stops at the end tag at the depth where parsing began, so only the current element's
        // children are read; elements other than bsi are stepped over.
        while (!(parser.eventType == XmlPullParser.END_TAG && parser.depth == parentLevel)) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == ITEM_ELEMENT) {
                response.items.add(ParseBarcodeScanListItemParser().parse(parser))
            }
            parser.nextTag()
        }
        return response
    }

    companion object {
        private const val ITEM_ELEMENT = "bsi"
    }
}
