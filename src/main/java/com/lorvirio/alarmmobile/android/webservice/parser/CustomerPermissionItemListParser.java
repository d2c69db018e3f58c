/*
 * Parses a list of customer permission items whose elements are named "cp", handing each element
 * to a new CustomerPermissionItemParser.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser;
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CustomerPermissionItemListParser extends ArrayListParser<CustomerPermissionItem> {
    @Override
    protected CustomerPermissionItem doParseListElement(XmlPullParser xml)
            throws XmlPullParserException, IOException {
        // The list element name is passed on so the item parser treats that element's own start
        // tag as the one holding its attributes.
        return new CustomerPermissionItemParser(getListElementName()).parse(xml);
    }

    @Override
    protected String getListElementName() {
        return "cp";
    }
}
