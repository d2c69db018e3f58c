package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionItem;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses a customer's permission list ("pl"); each "p" element is one permission.
 */
public class PermissionItemListParser extends ArrayListParser<PermissionItem>
{
    @Override
    protected PermissionItem doParseListElement(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // "pid" is the permission (a PermissionEnum value) and "pv" the level granted; either one
        // missing gives 0.
        return new PermissionItem(getInteger(parser, "pid", 0), getInteger(parser, "pv", 0));
    }

    @Override
    protected String getListElementName()
    {
        return "p";
    }
}
