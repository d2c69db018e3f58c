/*
 * Reads one card-info record from an XML pull parser into a BaaCardInfo, turning the numeric
 * overlay string into an overlay type and an empty status string into null.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.parser

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaCardInfo
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaOverlayType
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser

import org.xmlpull.v1.XmlPullParser

class BaaDashboardCardDataCollectionResponseParser : BaseParser<BaaCardInfo>() {
    override fun doParse(parser: XmlPullParser): BaaCardInfo {
        val overlayTypeString = getString(parser, OVERLAY_TYPE, "")
        // toInt needs a decimal integer string, so an empty or non-numeric value throws
        // NumberFormatException before any object is built.
        val overlayType = BaaOverlayType.fromInt(overlayTypeString.toInt())
        val lastTransferredStatusString = getString(parser, LAST_TRANSFERRED_STATUS, "")
        val lastTransferredStatus = if (lastTransferredStatusString.isNotEmpty()) lastTransferredStatusString else null

        return BaaCardInfo(overlayType, lastTransferredStatus)
    }

    companion object {
        private const val OVERLAY_TYPE = "ot"
        private const val LAST_TRANSFERRED_STATUS = "lts"
    }
}
