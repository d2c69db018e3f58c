/*
 * Holds the RTSP details of a stream endpoint, a URL, a downstream audio flag and a buffer length,
 * and turns them into RtspStreamProperties for the player.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.response;

import com.lorvirio.alarmmobile.android.videostreamer.EndPointUrl;
import com.lorvirio.alarmmobile.android.videostreamer.Identifier;
import com.lorvirio.alarmmobile.android.videostreamer.RtspStreamProperties;
import com.lorvirio.alarmmobile.android.videostreamer.StreamEndpointEnum;

public class RtspStreamEndpoint {

    private String mRtspUrl;
    private boolean mCameraSupportsDownstreamAudio;
    /**
     * Buffer length passed on as the endpoint's third argument; 0 until set.
     */
    private int mBufferForMobileRtspStreamingInMs;

    public String getRtspUrl() {
        return mRtspUrl;
    }

    public void setRtspUrl(String rtspUrl) {
        mRtspUrl = rtspUrl;
    }

    public boolean cameraSupportsDownstreamAudio() {
        return mCameraSupportsDownstreamAudio;
    }

    public void setCameraSupportsDownstreamAudio(boolean cameraSupportsDownstreamAudio) {
        mCameraSupportsDownstreamAudio = cameraSupportsDownstreamAudio;
    }

    public int getBufferForMobileRtspStreamingInMs() {
        return mBufferForMobileRtspStreamingInMs;
    }

    public void setBufferForMobileRtspStreamingInMs(int bufferForMobileRtspStreamingInMs) {
        mBufferForMobileRtspStreamingInMs = bufferForMobileRtspStreamingInMs;
    }

    /**
     * Generates an object that contains all the properties to stream the provided source over RTSP
     *
     * @return  Object that contains all the properties to stream the source over RTSP
     */
    public RtspStreamProperties toStreamProperties(float playSpeed, Identifier identifier, boolean isFirstStream) {

        // The endpoint kind is always VPN here, whatever the URL; values are read through the
        // getters, so a subclass override of them would apply.
        EndPointUrl endPoint = new EndPointUrl(StreamEndpointEnum.VPN, getRtspUrl(), getBufferForMobileRtspStreamingInMs());

        // The caller's speed, identifier and first-stream flag pass through unchanged, after the
        // audio flag taken from this endpoint.
        return new RtspStreamProperties(
                cameraSupportsDownstreamAudio(),
                playSpeed,
                endPoint,
                identifier,
                isFirstStream);

    }

}
