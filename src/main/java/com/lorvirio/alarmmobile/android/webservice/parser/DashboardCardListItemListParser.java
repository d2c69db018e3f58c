package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.DashboardCardListItem;
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses a list of dashboard card settings; each "dcs" element is one card.
 */
public class DashboardCardListItemListParser extends ArrayListParser<DashboardCardListItem>
{
    @Override
    protected DashboardCardListItem doParseListElement(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // "ct" is the card type; a card is shown when "s" is set and the user may move or hide it
        // when "ue" is set.
        return new DashboardCardListItem(getInteger(parser, "ct", 0),
                getBoolean(parser, "s", false),
                getBoolean(parser, "ue", false));
    }

    @Override
    protected String getListElementName()
    {
        return "dcs";
    }
}
