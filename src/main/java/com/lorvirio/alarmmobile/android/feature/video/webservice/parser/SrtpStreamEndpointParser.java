package com.lorvirio.alarmmobile.android.feature.video.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.SrtpStreamEndpoint;
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the SRTP part of a stream endpoint ("srtp"): for video and for audio the host, port,
 * crypto key, cipher and authentication; the audio channels, the SSRCs of each flow and the SDP.
 */
public class SrtpStreamEndpointParser extends BaseParser<SrtpStreamEndpoint> {

    @Override
    protected SrtpStreamEndpoint doParse(XmlPullParser parser) {
        SrtpStreamEndpoint endpoint = new SrtpStreamEndpoint();
        endpoint.setVideoIP(getString(parser, "vip", ""));
        endpoint.setVideoPort(getInteger(parser, "vp", 0));
        endpoint.setVideoCryptoKey(getString(parser, "vck", ""));
        endpoint.setVideoCryptoCipher(getString(parser, "vcc", ""));
        endpoint.setVideoCryptoAuthentication(getString(parser, "vca", ""));
        endpoint.setAudioIP(getString(parser, "aip", ""));
        endpoint.setAudioPort(getInteger(parser, "ap", 0));
        endpoint.setAudioCryptoKey(getString(parser, "ack", ""));
        endpoint.setAudioCryptoCipher(getString(parser, "acc", ""));
        endpoint.setAudioCryptoAuthentication(getString(parser, "aca", ""));
        endpoint.setAudioChannels(getInteger(parser, "ac", 1));
        endpoint.setOutgoingAudioSSRC(getLong(parser, "oassrc", 0L));
        endpoint.setIncomingAudioSSRC(getLong(parser, "iassrc", 0L));
        endpoint.setIncomingVideoSSRC(getLong(parser, "ivssrc", 0L));
        endpoint.setSDP(getString(parser, "sdp", ""));
        return endpoint;
    }
}
