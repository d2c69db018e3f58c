/*
 * Builds the dashboard reply from a gdr element. doParse makes an empty GetDashboardResponse and
 * passes it, with the element name, to the base class's parseResponse, and the two overrides below
 * add the dashboard's parts. parseAttributes reads the scalar settings from the element's own
 * attributes after the base class's, each with a default for when it is absent. parseInnerNode
 * uses the child element's name to pick a new parser for that subtree and stores the result on the
 * response. Names it doesn't know go back to the base class.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.sensor.webservice.parser.GetSensorStatusItemListResponseParser;
import com.lorvirio.alarmmobile.android.feature.trouble.webservice.parser.TroubleItemParser;
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.parser.IQRouterItemListParser;
import com.lorvirio.alarmmobile.android.feature.cars.webservice.parser.CarItemListParser;
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.parser.IQRouterWifiNetworkItemListParser;
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.parser.CancelableAlarmParser;
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.parser.SevereWeatherAlertDataParser;
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.parser.SystemReminderItemListParser;
import com.lorvirio.alarmmobile.android.feature.tasks.webservice.parser.TaskItemListParser;
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.AlarmAssessmentInfoParser;
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaCardInfo;
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaOverlayType;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.parser.GetAudioControllersResponseParser;
import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.response.DailySummaryActivityLevelEnum;
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.parsers.DashboardTileListParser;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.parser.LightItemListParser;
import com.lorvirio.alarmmobile.android.feature.solar.webservices.parser.DashboardSolarParser;
import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.GetDashboardSolarResponse;
import com.lorvirio.alarmmobile.android.feature.security.webservice.parser.ArmingStateItemListParser;
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.parser.ImageSensorCameraItemParser;
import com.lorvirio.alarmmobile.android.feature.switches.webservices.parser.SwitchItemParser;
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.webservice.parser.RemoteTemperatureSensorItemListParser;
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.webservice.parser.RemoteTemperatureSensorItemParser;
import com.lorvirio.alarmmobile.android.feature.water.webservice.parser.WaterMeterValveItemListParser;
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse;

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser.AmbientCareReceiverListParser;
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser.AmbientDevicesListParser;
import com.lorvirio.alarmmobile.android.feature.wellness.webservice.parser.WellnessBehaviorItemParser;

import java.io.IOException;
import java.util.ArrayList;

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
        // A new response on each call, so the parser carries no state from one reply to the next.
        GetDashboardResponse response = new GetDashboardResponse();

        // The response is filled by the overrides below as this call reads the element.
        parseResponse("gdr", response, parser);

        return response;
    }

    @Override
    protected void parseAttributes(GetDashboardResponse response, XmlPullParser parser)
    {
        // Runs before the dashboard's own attributes. Dropping it would skip whatever the base
        // class reads for every response.
        super.parseAttributes(response, parser);

        // "cut" is the dealer's "contact us" text; absent when the dealer set none.
        response.setContactUsText(getString(parser, "cut", null));
        // "gr" is the greeting the dashboard shows once after login.
        response.setGreeting(getString(parser, "gr", null));
        // An absent panel type reads as 0, as do the other integer settings here, except the two
        // ids below, which default to -1.
        response.setPanelType(getInteger(parser, "pt", 0));
        // Flags default to false, so an absent one turns its card, row or feature off.
        response.setShowRemoteTempSensorMobileAppCard(getBoolean(parser, "srtsmac", false));
        // "dsal" is the daily summary's activity level; absent when the customer has no daily summary.
        response.setDsActivityLevel(DailySummaryActivityLevelEnum.fromInt(getInteger(parser, "dsal", 0)));
        // Two filter settings, read separately; both are 0 when absent.
        response.setBusinessHourEventFilterType(getInteger(parser, "bheft", 0));
        response.setBusinessHourEventFilterTypesForActivity(getInteger(parser, "bhefta", 0));
        response.setShouldShowTroubleBeepsRow(getBoolean(parser, "sstbr", false));
        // The -1 default tells an absent id apart from a 0 sent in the reply.
        response.setEventMessageId(getInteger(parser, "emi", -1));
        response.setUpsellOfferId(getInteger(parser, "uoi", -1));
        response.setUseStandalonePanic(getBoolean(parser, "usp", false));
        // "hiat": the customer's irrigation account is linked, so its controllers can be set up.
        response.setHasIrrigationAccessToken(getBoolean(parser, "hiat", false));
        // "mrbd" is the GMT date of the wellness service's most recent behavior.
        response.setMostRecentBehaviorDate(getString(parser, "mrbd", null));
    }

    @Override
    protected void parseInnerNode(String nodeName, GetDashboardResponse response, XmlPullParser parser) throws IOException, XmlPullParserException
    {
        // A Java String switch compares with equals, so matching is exact and case-sensitive;
        // "Drones" and "CameraGroups" must arrive capitalized as written.
        switch (nodeName)
        {
            case "ca":
                // The alarm the user can still cancel or verify; absent when there is none.
                response.setCancelableAlarm(new CancelableAlarmParser().parse(parser));
                break;
            // Each case builds a new parser for the child's subtree and passes its result straight
            // to one setter.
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
            case "ssil":
                // The sensor list parser is a nested class of the full sensor-status reply parser,
                // reused here for the list alone.
                response.setSensorStatusItems(new GetSensorStatusItemListResponseParser.SensorStatusItemListParser().parse(parser));
                break;
            case "til":
                // The system's trouble conditions, one "ti" each, that the issues card lists.
                response.setTroubleItems(new ListParser<>("ti", new TroubleItemParser()).parse(parser));
                break;
            case "tl":
                response.setThermostatItems(new ThermostatItemListParser().parse(parser));
                break;
            case "rtsl":
                response.setRemoteTemperatureSensorItems(new RemoteTemperatureSensorItemListParser().parse(parser));
                break;
            case "lil":
                response.setLightItems(new LightItemListParser().parse(parser));
                break;
            case "lgil":
                response.setLightGroupItems(new LightGroupItemListParser().parse(parser));
                break;
            // Only the controllers part of the audio reply parser is used, through
            // parseControllers rather than parse.
            case "acl":
                response.setAudioControllers(new GetAudioControllersResponseParser().parseControllers(parser));
                break;
            case "sol":
                // The solar card's content (see DashboardSolarParser).
                GetDashboardSolarResponse solar = new DashboardSolarParser().parse(parser);
                // The solar child is read as a whole solar response, and five of its fields are
                // copied over one by one. A field added to GetDashboardSolarResponse reaches the
                // dashboard only if it is also copied here.
                response.setSolarCardUiToShow(solar.getSolarCardUiToShow());
                response.setTodaySolarData(solar.getTodaySolarData());
                response.setSolarEfficiencyRating(solar.getSolarEfficiencyRating());
                response.setConnectSolarAccountExplainerText(solar.getConnectSolarAccountExplainerText());
                response.setSolarProductionGraphData(solar.getSolarProductionGraphData());
                break;
            case "sbtml":
                // Uses the remote temperature sensor item parser with "rts" items, but stores the
                // result apart from the "rtsl" list above.
                response.setSBTemperatureMonitorItems(new ListParser<>("rts", new RemoteTemperatureSensorItemParser()).parse(parser));
                break;
            case "cl":
                // The cameras and doorbells of the video cards, and the camera groups.
                response.setCameraItems(new CameraListItemListParser().parse(parser));
                break;
            // The doorbell list uses the same parser as "cl", so its items are "c" elements too;
            // only the field it fills differs.
            case "dbcl":
                response.setDoorbellCameraItems(new CameraListItemListParser().parse(parser));
                break;
            case "CameraGroups":
                response.setCameraGroupItems(new CameraGroupListParser().parse(parser));
                break;
            case "iscl":
                // ListParser takes the item element's name and a parser for one item, so one
                // generic class reads lists that have no list parser of their own.
                response.setImageSensorCameraItems(new ListParser<>("isc", new ImageSensorCameraItemParser()).parse(parser));
                break;
            case "bl":
                // The wellness behaviors, as the WellnessBehavior reply lists them.
                response.setBehaviorList(new ArrayList<>(new ListParser<>("b", new WellnessBehaviorItemParser()).parse(parser)));
                break;
            case "acrs":
                // The care receivers the customer looks after and the devices given to none.
                response.setAmbientCareReceiverItems(new AmbientCareReceiverListParser().parse(parser));
                break;
            case "advcs":
                response.setUnassociatedAmbientDevices(new AmbientDevicesListParser().parse(parser));
                break;
            // This list, "liul" and "bhehl" all use EventHistoryItemParser; they differ only in
            // the item element name and the field they fill.
            case "mrehl":
                response.setMostRecentEventHistoryItems(new ListParser<>("ehi", new EventHistoryItemParser()).parse(parser));
                break;
            case "liul":
                response.setLastImageUploads(new ListParser<>("liu", new EventHistoryItemParser()).parse(parser));
                break;
            case "swl":
                response.setSwitchItems(new ListParser<>("sw", new SwitchItemParser()).parse(parser));
                break;
            case "wmvl":
                response.setWaterMeterValveItems(new WaterMeterValveItemListParser().parse(parser));
                break;
            case "aai":
                response.setAlarmAssessmentInfo(new AlarmAssessmentInfoParser().parse(parser));
                break;
            case "baaci":
                // The analytics card's overlay ("ot", 0..2) and when its data was last transferred ("lt").
                response.setBaaCardInfo(new BaaCardInfo(BaaOverlayType.Companion.fromInt(getInteger(parser, "ot", -1)),
                        getString(parser, "lt", null)));
                break;
            case "bhehl":
                response.setBusinessHourEventHistoryItems(new ListParser<>("bhehi", new EventHistoryItemParser()).parse(parser));
                break;
            case "lkl":
                response.setLockItems(new LockItemListParser().parse(parser));
                break;
            case "gdil":
                response.setGarageDoorItems(new GarageDoorItemListParser().parse(parser));
                break;
            // Both reader lists use ReaderItemListParser; "bmxril" fills a separate field from
            // "ril".
            case "ril":
                response.setReaderItems(new ReaderItemListParser().parse(parser));
                break;
            case "bmxril":
                response.setButterflyMXReaderItems(new ReaderItemListParser().parse(parser));
                break;
            case "tkl":
                response.setTaskItems(new TaskItemListParser().parse(parser));
                break;
            case "sril":
                response.setSystemReminderItems(new SystemReminderItemListParser().parse(parser));
                break;
            case "swa":
                response.setSevereWeatherAlertData(new SevereWeatherAlertDataParser().parse(parser));
                break;
            case "icl":
                response.setIrrigationControllerItems(new IrrigationControllerItemListParser().parse(parser));
                break;
            case "pil":
                response.setPanicItems(new PanicItemListParser().parse(parser));
                break;
            case "spml":
                // These messages are read apart from the panic items of "pil" and from the flag
                // set by "usp".
                response.setStandalonePanicMessages(new com.lorvirio.alarmmobile.android.feature.standalonepanic.webservices.StandalonePanicMessageListParser().parse(parser));
                break;
            case "actns":
                // Scenes are read by ActionSetListParser, which takes each "actn" child as one
                // scene.
                response.setActionSets(new ActionSetListParser().parse(parser));
                break;
            case "carl":
                // The system's cars (the cars card and screen read them from the dashboard).
                response.setCarItems(new CarItemListParser().parse(parser));
                break;
            case "iqrl":
                // The router items and their networks come in two separate children, "iqrl" and
                // "iqrnl".
                response.setIqRouterItems(new IQRouterItemListParser().parse(parser));
                break;
            case "nls":
                response.setNoonlightAccountStatusItems(new com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountsStatusListParser().parse(parser));
                break;
            case "iqrnl":
                response.setIqRouterWifiNetworkItems(new IQRouterWifiNetworkItemListParser().parse(parser));
                break;
            // Any other child name goes to the base class, which decides what to do with it.
            default:
                super.parseInnerNode(nodeName, response, parser);
                break;
        }
    }
}
