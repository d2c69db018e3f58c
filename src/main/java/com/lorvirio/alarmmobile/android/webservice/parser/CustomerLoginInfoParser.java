/*
 * Builds a CustomerLoginInfo from a login info element, starting from an empty object and filling
 * it as tags appear. doParse walks from the current start tag to the matching end tag at the same
 * depth. The "cli" tag supplies flat attributes through parseAttributes, while the "gpnsr", "dbr"
 * and "gdr" children are parsed by their own response parsers and attached.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.CustomerLoginInfo;
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CustomerLoginInfoParser extends BaseParser<CustomerLoginInfo> {
    @Override
    protected CustomerLoginInfo doParse(XmlPullParser xml) throws XmlPullParserException, IOException {
        // Starting from the empty object means any attribute or child that never appears leaves
        // that object's value in place.
        CustomerLoginInfo customerLoginInfo = CustomerLoginInfo.Companion.getEmptyObject();

        int depth = xml.getDepth();
        for (int eventType = xml.getEventType(); !((eventType == 3) && (xml.getDepth() == depth)); eventType = xml
                .getEventType()) {
            if (eventType == 2) {
                String tag = xml.getName();
                switch (tag) {
                    case "cli":
                        parseAttributes(customerLoginInfo, xml);
                        break;

                    case "gpnsr":
                        customerLoginInfo.setPushNotificationSettingsResponse(
                                new GetPushNotificationSettingsResponseParser().parse(xml));
                        break;

                    case "dbr":
                        customerLoginInfo.setDealerBrandingResponse(new DealerBrandingResponseParser().parse(xml));
                        break;

                    case "gdr":
                        customerLoginInfo.setDashboardResponse(new DashboardResponseParser().parse(xml));
                        break;

                    // Other tags are not skipped as a unit; nextTag steps into them, so their
                    // descendants still reach this switch.
                    default:
                        break;
                }
            }

            xml.nextTag();
        }
        return customerLoginInfo;
    }

    protected void parseAttributes(CustomerLoginInfo customerLoginInfo, XmlPullParser xml)
            throws IOException, XmlPullParserException {
        // Each value falls back to false, 0 or an empty string when absent; "tpaas" is kept as a
        // raw integer.
        customerLoginInfo.setShouldShowWhatsNew(getBoolean(xml, "sswn", false));
        customerLoginInfo.setWebSocketToken(getString(xml, "wst", ""));
        customerLoginInfo.setWebSocketTokenVersion(getString(xml, "wstv", ""));
        customerLoginInfo.setPrivacyScreenButtonLabel(getString(xml, "psbl", ""));
        customerLoginInfo.setPrivacyScreenLabel(getString(xml, "psl", ""));
        customerLoginInfo.setShowPrivacyScreen(getBoolean(xml, "sps", false));
        customerLoginInfo.setWebSocketEndPoint(getString(xml, "wsep", ""));
        customerLoginInfo.setThirdPartyAnalyticsAuthStatusRaw(getInteger(xml, "tpaas", 0));
        customerLoginInfo.setAlarmModeEventsFilter(getString(xml, "amef", ""));
    }
}
