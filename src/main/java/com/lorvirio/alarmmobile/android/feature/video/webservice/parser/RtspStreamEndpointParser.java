package com.lorvirio.alarmmobile.android.feature.video.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.RtspStreamEndpoint;
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the RTSP part of a stream endpoint ("rtsp"): the stream's URL ("url"), whether the camera
 * sends audio ("sdsa") and the jitter buffer in milliseconds ("bfmrs").
 */
public class RtspStreamEndpointParser extends BaseParser<RtspStreamEndpoint> {

    @Override
    protected RtspStreamEndpoint doParse(XmlPullParser parser) {
        RtspStreamEndpoint endpoint = new RtspStreamEndpoint();
        endpoint.setRtspUrl(getString(parser, "url", ""));
        endpoint.setCameraSupportsDownstreamAudio(getBoolean(parser, "sdsa", false));
        endpoint.setBufferForMobileRtspStreamingInMs(getInteger(parser, "bfmrs", 0));
        return endpoint;
    }
}
