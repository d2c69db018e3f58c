package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.AlarmAssessmentInfoParser;
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.parsers.DashboardTileListParser;
import com.lorvirio.alarmmobile.android.feature.security.webservice.parser.ArmingStateItemListParser;
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "gdr" element (the dashboard reply, also nested in the login reply) into a
 * GetDashboardResponse. Each part of the dashboard is a child element with its own parser.
 */
public class DashboardResponseParser extends BaseResponseParser<GetDashboardResponse>
{
    @Override
    protected GetDashboardResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        GetDashboardResponse response = new GetDashboardResponse();

        parseResponse("gdr", response, parser);

        return response;
    }

    @Override
    protected void parseAttributes(GetDashboardResponse response, XmlPullParser parser)
    {
        super.parseAttributes(response, parser);

        // "cut" is the dealer's "contact us" text; absent when the dealer set none.
        response.setContactUsText(getString(parser, "cut", null));
        response.setPanelType(getInteger(parser, "pt", 0));
    }

    @Override
    protected void parseInnerNode(String nodeName, GetDashboardResponse response, XmlPullParser parser) throws IOException, XmlPullParserException
    {
        switch (nodeName)
        {
            case "dcsl":
                response.setDashboardCardSettings(new DashboardCardListItemListParser().parse(parser));
                break;
            case "dtlio":
                response.setDashboardTileItems(new DashboardTileListParser().parse(parser));
                break;
            case "wfsl":
                response.setWeatherForecasts(new WeatherForecastSummaryItemListParser().parse(parser));
                break;
            case "Drones":
                response.setDroneList(new DroneListItemListParser().parse(parser));
                break;
            case "asil":
                response.setArmingStateItems(new ArmingStateItemListParser().parse(parser));
                break;
            case "aai":
                response.setAlarmAssessmentInfo(new AlarmAssessmentInfoParser().parse(parser));
                break;
            default:
                super.parseInnerNode(nodeName, response, parser);
                break;
        }
    }
}
