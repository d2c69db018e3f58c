package com.lorvirio.alarmmobile.android.feature.video.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.WebRTCStreamEndpoint;
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the WebRTC part of a stream endpoint ("webrtc"): the signaling server's URL ("ssu") and
 * token ("sst"), and the camera's auth token ("cat").
 */
public class WebRTCStreamEndpointParser extends BaseParser<WebRTCStreamEndpoint> {

    @Override
    protected WebRTCStreamEndpoint doParse(XmlPullParser parser) {
        return new WebRTCStreamEndpoint(
                getString(parser, "ssu", ""),
                getString(parser, "sst", ""),
                getString(parser, "cat", ""));
    }
}
