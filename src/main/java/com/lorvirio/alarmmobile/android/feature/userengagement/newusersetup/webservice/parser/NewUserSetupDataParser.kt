/*
 * Turns the new-user setup element into a NewUserSetupData. The attributes of the opening tag
 * become the flags, the radius range and the geofence centre, and a walk over the child tags fills
 * in the notification list and the analytics privacy data. A field with no matching attribute or
 * child keeps the default given here or the one from the empty object.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.webservice.parser

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject.AnalyticsOnboardingData
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject.NewUserSetupData
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the new-user setup data ("nusd") of a login: the flags, the geofence and its radius range
 * as attributes, the notifications to offer ("nsl", items "ns") and the analytics privacy screen
 * ("aod") as children.
 */
class NewUserSetupDataParser : BaseParser<NewUserSetupData>() {

    override fun doParse(parser: XmlPullParser): NewUserSetupData {
        val data = NewUserSetupData.getEmptyObject()
        // The opening tag and its own end tag share a depth. For example, an opening tag at depth
        // 2 ends the loop at the end tag of depth 2, not at a child's end tag of depth 3.
        val depth = parser.depth
        // Attributes can be read only while the parser sits on the opening tag, so this call must
        // come before the first nextTag.
        parseAttributes(data, parser)
        while (!(parser.eventType == XmlPullParser.END_TAG && parser.depth == depth)) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                // Any other tag is passed over, but its children are still visited, so an nsl or
                // aod nested deeper would be read too.
                when (parser.name) {
                    "nsl" -> data.notificationSubscriptions = NotificationSubscriptionListParser().parse(parser)
                    "aod" -> data.analyticsOnboardingData = AnalyticsOnboardingData(
                        getBoolean(parser, "sps", false),
                        getString(parser, "psl", ""),
                        getString(parser, "psbl", "")
                    )
                }
            }
            // nextTag moves to the next start or end tag and throws if it meets text that is not
            // whitespace.
            parser.nextTag()
        }
        return data
    }

    private fun parseAttributes(data: NewUserSetupData, parser: XmlPullParser) {
        data.isCommercial = getBoolean(parser, "ic", false)
        data.isPrimaryLogin = getBoolean(parser, "ipl", false)
        data.shouldShowAddDevice = getBoolean(parser, "ssad", false)
        // Radii are in meters; the geofence centre is in degrees.
        data.minRadius = getDouble(parser, "minr", 0.0)
        data.maxRadius = getDouble(parser, "maxr", 0.0)
        data.defaultRadius = getDouble(parser, "dr", 0.0)
        data.geoFenceLatitude = getDouble(parser, "lat", 0.0)
        data.geoFenceLongitude = getDouble(parser, "lng", 0.0)
        data.streetAddress = getString(parser, "sa", "")
    }

    private class NotificationSubscriptionListParser : ArrayListParser<NotificationSubscription>() {
        override fun getListElementName() = "ns"

        /**
         * Unlike the other fields, a missing st attribute gives -1 rather than 0.
         */
        override fun doParseListElement(parser: XmlPullParser) =
            NotificationSubscription(
                getLong(parser, "nid", 0),
                getInteger(parser, "nt", 0),
                getString(parser, "n", ""),
                getBoolean(parser, "is", false),
                getInteger(parser, "st", -1)
            )
    }
}
