/*
 * Reads one car element and its nested children from an XmlPullParser stream into a CarItem.
 * doParse walks events from the depth at entry. The car's own start tag fills the scalar fields
 * from its attributes, and the five known child tags go to sub-parsers. Other tags are stepped
 * past with nextTag, so their children are visited in turn. The end tag at the starting depth
 * returns the item, and parseAttributes derives the locale-converted odometer value after the raw
 * reading is stored.
 */
package com.lorvirio.alarmmobile.android.feature.cars.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarArmingStateEnum;
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem;
import com.lorvirio.alarmmobile.android.feature.maintenancealert.util.CarMileageAdapter;
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses a single Car item from the response
 */
public class CarItemParser extends BaseParser<CarItem> {

    /**
     * Tag name of the car element itself, compared against each start tag to tell the car's own
     * tag from its children's.
     */
    private String mListItemName;

    public CarItemParser(String listItemName) {
        mListItemName = listItemName;
    }

    @Override
    protected CarItem doParse(XmlPullParser parser) throws XmlPullParserException, IOException {

        CarItem carItem = new CarItem();

        // Depth at entry is the car element's depth; only the end tag at that same depth closes
        // the car, while end tags of nested elements are deeper and fall through.
        int depth = parser.getDepth();

        while (true) {

            int eventType = parser.getEventType();

            if (eventType == XmlPullParser.START_TAG) {

                String name = parser.getName();

                if (name.equals(mListItemName)) {
                    parseAttributes(carItem, parser);
                } else {

                    switch (name) {
                        case "lt":
                            // Each sub-parser is handed the parser while it sits on the child's
                            // start tag, and the loop resumes from wherever that sub-parser leaves
                            // it.
                            carItem.setLastTrip(new TripItemParser("lt").parse(parser));
                            break;

                        case "il":
                            carItem.setIssuesList(new CarIssueItemListParser("cii").parse(parser));
                            break;

                        case "dil":
                            carItem.setDocumentIssueItems(new DocumentIssueItemListParser().parse(parser));
                            break;

                        case "lkl":
                            carItem.setLastKnownLocation(new CarLocationItemParser().parse(parser));
                            break;

                        case "mdil":
                            carItem.setMaintenanceDueItems(new MaintenanceDueItemsListParser().parse(parser));
                            break;
                    }

                }

            } else if (eventType == XmlPullParser.END_TAG) {

                if (parser.getDepth() == depth) {
                    return carItem;
                }

            }

            // nextTag skips whitespace-only text but throws XmlPullParserException on any other
            // content that is not a start or end tag. A stream that ends before the closing tag
            // also throws rather than looping.
            parser.nextTag();

        }

    }

    protected void parseAttributes(CarItem item, XmlPullParser parser) throws IOException, XmlPullParserException {
        // Missing attributes fall back to the given defaults; for example, an absent arming state
        // reads as 1 before CarArmingStateEnum.fromInt maps it.
        item.setCustomerId(getInteger(parser, "cid", 0));
        item.setDeviceId(getInteger(parser, "did", 0));
        item.setName(getString(parser, "n", ""));
        item.setEngineOn(getBoolean(parser, "eo", false));
        item.setEngineStatusDate(getString(parser, "esd", ""));
        item.setSupportsFuelLevel(getBoolean(parser, "sfl", false));
        item.setNeedsStatusUpdate(getBoolean(parser, "nsu", false));
        item.setFuelLevel(getInteger(parser, "fl", 0));
        item.setBatteryVoltage(getDouble(parser, "bv", 0.0));
        item.setHasLowBattery(getBoolean(parser, "lb", false));
        item.setOdometerReading(getInteger(parser, "odr", 0));
        item.setArmingState(CarArmingStateEnum.fromInt(getInteger(parser, "as", 1)));
        item.setSupportsArmingState(getBoolean(parser, "sas", false));
        item.setLastArmingStateChangeUtc(getString(parser, "lascu", ""));
        // set odometerConverted considering current locale
        item.setOdometerReadingConverted(CarMileageAdapter.convertBasedOnLocale(item.getOdometerReading(), 1));
    }  
}
