/*
 * Holds a parsed video stream endpoint: the stream protocol type plus one optional block each for
 * RTSP, SRTP, SIP and WebRTC. Each block is null until its setter runs, and setting one again
 * replaces the earlier value.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.response;

import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamProtocolEnum;

public class VideoStreamEndpoint {

    /**
     * Taken from the st attribute; fromInt gets -1 when that attribute is absent.
     */
    private StreamProtocolEnum mStreamType;
    /**
     * Any of these four blocks may remain null if the XML lacked that element.
     */
    private RtspStreamEndpoint mRtspProperties;
    private SrtpStreamEndpoint mSrtpProperties;
    private SipStreamEndpoint mSipProperties;
    private WebRTCStreamEndpoint mWebRTCProperties;

    public StreamProtocolEnum getStreamType() {
        return mStreamType;
    }

    public void setStreamType(StreamProtocolEnum streamType) {
        mStreamType = streamType;
    }

    public RtspStreamEndpoint getRtspProperties() {
        return mRtspProperties;
    }

    public void setRtspProperties(RtspStreamEndpoint rtspProperties) {
        mRtspProperties = rtspProperties;
    }

    public SrtpStreamEndpoint getSrtpProperties() {
        return mSrtpProperties;
    }

    public void setSrtpProperties(SrtpStreamEndpoint srtpProperties) {
        mSrtpProperties = srtpProperties;
    }

    public SipStreamEndpoint getSipProperties() {
        return mSipProperties;
    }

    public void setSipProperties(SipStreamEndpoint sipProperties) {
        mSipProperties = sipProperties;
    }

    public WebRTCStreamEndpoint getWebRTCProperties() {
        return mWebRTCProperties;
    }

    public void setWebRTCProperties(WebRTCStreamEndpoint webRTCProperties) {
        mWebRTCProperties = webRTCProperties;
    }
}
