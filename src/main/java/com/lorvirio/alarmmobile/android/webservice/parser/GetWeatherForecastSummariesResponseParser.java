/*
 * Builds a GetWeatherForecastSummariesResponse by passing a new instance and the element name
 * "gwfsr" to the inherited parseResponse, then returning it. The parseInnerNode override hands the
 * parser to a new WeatherForecastSummaryItemListParser when it meets the "wfsl" child, and passes
 * every other child to the base class.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.GetWeatherForecastSummariesResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "gwfsr" response element into a GetWeatherForecastSummariesResponse; its "wfsl" child
 * holds the daily forecasts.
 */
public class GetWeatherForecastSummariesResponseParser extends BaseResponseParser<GetWeatherForecastSummariesResponse>
{
    @Override
    protected GetWeatherForecastSummariesResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        GetWeatherForecastSummariesResponse response = new GetWeatherForecastSummariesResponse();

        parseResponse("gwfsr", response, parser);

        return response;
    }

    @Override
    protected void parseInnerNode(String nodeName, GetWeatherForecastSummariesResponse response, XmlPullParser parser) throws IOException, XmlPullParserException
    {
        if ("wfsl".equals(nodeName))
        {
            // The forecasts are set, not added to, so a second "wfsl" child would replace the list
            // read from the first.
            response.setForecasts(new WeatherForecastSummaryItemListParser().parse(parser));
        }
        else
        {
            super.parseInnerNode(nodeName, response, parser);
        }
    }
}
