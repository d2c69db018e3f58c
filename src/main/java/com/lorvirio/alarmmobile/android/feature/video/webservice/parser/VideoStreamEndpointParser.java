/*
 * Reads a video stream endpoint element from XML into a VideoStreamEndpoint. doParse walks the
 * tags from the current position, takes the stream type from the vsei tag's attributes, and hands
 * each rtsp, srtp, sip or webrtc element to its own parser, storing the result on the response.
 * The loop ends at the end tag whose depth matches the depth seen on entry.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamProtocolEnum;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.RtspStreamEndpoint;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.SipStreamEndpoint;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.SrtpStreamEndpoint;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.VideoStreamEndpoint;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.WebRTCStreamEndpoint;
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VideoStreamEndpointParser extends BaseParser<VideoStreamEndpoint> {

    @Override
    protected VideoStreamEndpoint doParse(XmlPullParser parser) throws XmlPullParserException, IOException {

        VideoStreamEndpoint response = new VideoStreamEndpoint();

        // Start and end tags of one element share a depth: entering on vsei at depth 1, the rtsp
        // end tag at depth 2 does not stop the loop, but the vsei end tag at depth 1 does.
        final int depth = parser.getDepth();
        while (true) {
            int event = parser.getEventType();

            if (event == XmlPullParser.START_TAG) {
                final String tagName = parser.getName();
                // Other tag names fall through and are stepped over by nextTag; a repeated
                // protocol element replaces the earlier result.
                if (tagName.equals("vsei")) {
                    parseAttributes(response, parser);

                } else if (tagName.equals("rtsp")) { // RTSP streaming info
                    RtspStreamEndpointParser rtspResponseParser = new RtspStreamEndpointParser();
                    RtspStreamEndpoint rtspProperties = rtspResponseParser.parse(parser);
                    response.setRtspProperties(rtspProperties);

                } else if (tagName.equals("srtp")) { // SRTP streaming info
                    SrtpStreamEndpointParser srtpResponseParser = new SrtpStreamEndpointParser();
                    SrtpStreamEndpoint rtcpProperties = srtpResponseParser.parse(parser);
                    response.setSrtpProperties(rtcpProperties);

                } else if (tagName.equals("sip")) { // SIP streaming info
                    SipStreamEndpointParser sipResponseParser = new SipStreamEndpointParser();
                    SipStreamEndpoint sipProperties = sipResponseParser.parse(parser);
                    response.setSipProperties(sipProperties);

                } else if (tagName.equals("webrtc")) { // WebRTC streaming info
                    WebRTCStreamEndpointParser webRTCResponseParser = new WebRTCStreamEndpointParser();
                    WebRTCStreamEndpoint webRTCProperties = webRTCResponseParser.parse(parser);
                    response.setWebRTCProperties(webRTCProperties);
                }

            }  else if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
                break;
            }

            // nextTag skips whitespace and throws XmlPullParserException on any other text between
            // tags.
            parser.nextTag();
        }

        return response;
    }

    protected void parseAttributes(VideoStreamEndpoint response, XmlPullParser  parser) throws IOException, XmlPullParserException {
        // A missing st attribute yields -1, which is passed to fromInt unchanged.
        response.setStreamType(StreamProtocolEnum.Companion.fromInt(getInteger(parser, "st", -1)));
    }
}
