/*
 * Parses a camera list response rooted at "clr" into a GetCameraListResponse. The "cl" child goes
 * to the camera item list parser and "CameraGroups" goes to the group list parser. Every other
 * child, and all root attributes, go to the inherited response handling.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.GetCameraListResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CameraListResponseParser extends BaseResponseParser<GetCameraListResponse> {

    @Override
    protected GetCameraListResponse doParse(XmlPullParser xml) throws XmlPullParserException, IOException {
        GetCameraListResponse getCameraListResponse = new GetCameraListResponse();
        parseResponse("clr", getCameraListResponse, xml);
        return getCameraListResponse;
    }

    @Override
    protected void parseAttributes(GetCameraListResponse response, XmlPullParser xml) {
        // Adds nothing of its own; the root's attributes are read only by the base class.
        super.parseAttributes(response, xml);
    }

    @Override
    protected void parseInnerNode(String nodeName, GetCameraListResponse response, XmlPullParser xml) throws IOException, XmlPullParserException {
        switch (nodeName) {
            case "cl":
                response.setCameraList(new CameraListItemListParser().parse(xml));
                break;

            case "CameraGroups":
                response.setCameraGroupItemList(new CameraGroupListParser().parse(xml));
                break;

            default:
                super.parseInnerNode(nodeName, response, xml);
                break;
        }
    }
}
