/*
 * Builds a CustomerPermissionItem from one customer permission element. doParse walks from the
 * current start tag to the matching end tag at the same depth. The element named rootName supplies
 * the item's own attributes, while the "pl", "cdl" and "scaae" children are parsed into the
 * permission list, custom data and available endpoints. Starting from the empty object leaves a
 * field untouched when its tag is missing.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.optional.apptentive.webservice.CustomDataListParser;
import com.lorvirio.alarmmobile.android.microapi.webservice.parser.MicroApiAvailableEndpointObjectParser;
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser;
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiAvailability;
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CustomerPermissionItemParser extends BaseParser<CustomerPermissionItem> {
    /**
     * Tag name whose start tag carries the item's attributes; the list parser passes "cp".
     */
    private final String rootName;

    public CustomerPermissionItemParser(String rootName) {
        this.rootName = rootName;
    }

    @Override
    protected CustomerPermissionItem doParse(XmlPullParser xml)
            throws XmlPullParserException, IOException {
        CustomerPermissionItem customerPermissionItem = CustomerPermissionItem.Companion.getEmptyObject();

        int depth = xml.getDepth();
        for (int eventType = xml.getEventType(); !((eventType == 3) && (xml.getDepth() == depth)); eventType = xml.getEventType()) {
            if (eventType == 2) {
                String tag = xml.getName();
                if (tag.equals(rootName)) {
                    parseAttributes(customerPermissionItem, xml);
                } else if (tag.equals("pl")) {
                    customerPermissionItem.setPermissions(new PermissionItemListParser().parse(xml));
                } else if (tag.equals("cdl")) {
                    customerPermissionItem.setCustomData(new CustomDataListParser().parse(xml));
                } else if (tag.equals("scaae")) {
                    customerPermissionItem.setAvailableEndpoints(new MicroApiAvailableEndpointObjectParser().parse(xml));
                }
            }
            xml.nextTag();
        }

        return customerPermissionItem;
    }

    protected void parseAttributes(CustomerPermissionItem customerPermissionItem, XmlPullParser xml) {
        // "cid" is required: a missing attribute gives null, and Integer.parseInt throws
        // NumberFormatException for null or non-numeric text.
        customerPermissionItem.setCustomerId(Integer.parseInt(xml.getAttributeValue(null, "cid")));
        customerPermissionItem.setUnitDescription(xml.getAttributeValue(null, "ud"));
        customerPermissionItem.setZoneInfoTimeZone(xml.getAttributeValue(null, "zitz"));
        // The token falls back to null when absent, as do the raw "ud" and "zitz" reads above.
        customerPermissionItem.setCustomerToken(getString(xml, "ct", null));
        customerPermissionItem.setDistanceUnit(getInteger(xml, "du", 0));
        customerPermissionItem.setPermissionsLoaded(getBoolean(xml, "plb", false));
        customerPermissionItem.setCommercial(getBoolean(xml, "ic", false));
        // API availability is stored as a raw integer, defaulting to the value of
        // MicroApiAvailability.NOT_SUPPORTED.
        customerPermissionItem.setApiAvailabilityRaw(getInteger(xml, "aae", MicroApiAvailability.NOT_SUPPORTED.getValue()));
    }
}
