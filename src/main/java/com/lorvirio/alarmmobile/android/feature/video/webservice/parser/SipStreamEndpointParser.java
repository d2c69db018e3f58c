package com.lorvirio.alarmmobile.android.feature.video.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.SipStreamEndpoint;
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the SIP part of a stream endpoint ("sip"): the call's endpoint ("ep") and the account's
 * login ("l") and password ("p").
 */
public class SipStreamEndpointParser extends BaseParser<SipStreamEndpoint> {

    @Override
    protected SipStreamEndpoint doParse(XmlPullParser parser) {
        SipStreamEndpoint endpoint = new SipStreamEndpoint();
        endpoint.setEndpoint(getString(parser, "ep", ""));
        endpoint.setLogin(getString(parser, "l", ""));
        endpoint.setPassword(getString(parser, "p", ""));
        return endpoint;
    }
}
