package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.WeatherForecastSummaryItem;
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses a list of daily forecasts; each "wfs" element is one day.
 */
public class WeatherForecastSummaryItemListParser extends ArrayListParser<WeatherForecastSummaryItem>
{
    @Override
    protected WeatherForecastSummaryItem doParseListElement(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // "d" is the day's label, "ds" the description and "i" the icon file; "mn" and "mx" are
        // the low and high temperatures, 0 when absent.
        return new WeatherForecastSummaryItem(getString(parser, "d", ""),
                getString(parser, "ds", ""),
                getString(parser, "i", ""),
                (short) getInteger(parser, "mn", 0),
                (short) getInteger(parser, "mx", 0));
    }

    @Override
    protected String getListElementName()
    {
        return "wfs";
    }
}
