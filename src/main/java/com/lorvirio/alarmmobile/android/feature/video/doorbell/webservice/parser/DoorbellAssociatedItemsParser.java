/*
 * Reads the reply that lists a doorbell's associated items into a
 * GetDoorbellAssociatedItemsResponse. doParse creates one empty response and passes it, with the
 * root name "gdair", to the base class's parseResponse. Two hooks then fill that response:
 * parseAttributes reads the root's panel type, and parseInnerNode reads each child list. Each
 * known list goes to the setter for its kind, and any other element name falls back to the base
 * class.
 */
package com.lorvirio.alarmmobile.android.feature.video.doorbell.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.lights.webservice.parser.LightItemListParser;
import com.lorvirio.alarmmobile.android.feature.security.webservice.parser.ArmingStateItemListParser;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.webservice.response.GetDoorbellAssociatedItemsResponse;
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser;
import com.lorvirio.alarmmobile.android.webservice.parser.GarageDoorItemListParser;
import com.lorvirio.alarmmobile.android.webservice.parser.LockItemListParser;
import com.lorvirio.alarmmobile.android.webservice.parser.ReaderItemListParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "gdair" reply: the items tied to a doorbell, one list per kind, under the same element
 * names the dashboard reply uses ("lil" lights, "gdil" garage doors, "ril" readers, "lkl" locks,
 * "asil" partitions, "bmxril" intercom readers), and the panel type in "pt".
 */
public class DoorbellAssociatedItemsParser extends BaseResponseParser<GetDoorbellAssociatedItemsResponse>
{
    @Override
    protected GetDoorbellAssociatedItemsResponse doParse(XmlPullParser parser) throws IOException, XmlPullParserException
    {
        GetDoorbellAssociatedItemsResponse response = new GetDoorbellAssociatedItemsResponse();
        // Because the response is created here and passed in, both hooks below write into the same
        // object that doParse returns.
        parseResponse("gdair", response, parser);
        return response;
    }

    @Override
    protected void parseAttributes(GetDoorbellAssociatedItemsResponse response, XmlPullParser parser)
    {
        // The base class reads its own attributes first, and the panel type is then set on top of
        // them.
        super.parseAttributes(response, parser);
        response.setPanelType(getInteger(parser, "pt", 0));
    }

    @Override
    protected void parseInnerNode(String nodeName, GetDoorbellAssociatedItemsResponse response, XmlPullParser parser) throws IOException, XmlPullParserException
    {
        switch (nodeName)
        {
            // A new list parser is made for each element, so no parser state carries from one list
            // to the next. If a list appears twice, its setter is called twice.
            case "lil":
                response.setLightItemList(new LightItemListParser().parse(parser));
                break;
            case "gdil":
                response.setGarageDoorItemList(new GarageDoorItemListParser().parse(parser));
                break;
            case "ril":
                response.setReaderItemList(new ReaderItemListParser().parse(parser));
                break;
            case "lkl":
                response.setLockItemList(new LockItemListParser().parse(parser));
                break;
            case "asil":
                response.setArmingStateItemList(new ArmingStateItemListParser().parse(parser));
                break;
            // Intercom readers use the same list format as "ril" but go to their own setter, which
            // keeps them apart from the plain readers.
            case "bmxril":
                response.setButterflyMXReaderItemList(new ReaderItemListParser().parse(parser));
                break;
            default:
                super.parseInnerNode(nodeName, response, parser);
                break;
        }
    }
}
