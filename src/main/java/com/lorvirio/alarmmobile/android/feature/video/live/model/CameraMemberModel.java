/*
 * Wraps one CameraListItem so view groups can use it as a camera, passing almost every getter and
 * setter straight through to that item. From the item's fields it also derives values: the stream
 * protocol to use, RTSP stream properties that carry both VPN and direct endpoints, identifiers,
 * single-camera group models and a wrapper config. Siren status is the only state held on the
 * model itself. Two models are equal when their items report the same MAC address.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.model;

import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamProtocolEnum;
import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoViewHolderTypeEnum;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.model.CameraSirenStatus;
import com.lorvirio.alarmmobile.android.videostreamer.EndPointUrl;
import com.lorvirio.alarmmobile.android.videostreamer.Identifier;
import com.lorvirio.alarmmobile.android.videostreamer.RtspStreamProperties;
import com.lorvirio.alarmmobile.android.videostreamer.StreamEndpointEnum;
import com.lorvirio.alarmmobile.android.videostreamer.StreamerUtils;
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem;
import com.lorvirio.alarmmobile.android.webservice.response.PanTiltPreset;
import com.lorvirio.alarmmobile.core.util.BaseLogger;

import java.util.ArrayList;

/**
 * Represents an individual camera.  Specifically {@link CameraListItem} that has
 * been translated for use in view groups.
 */
public class CameraMemberModel implements ICameraMemberModel
{
    /**
     * Shared item: setEnabled, setUnableToConnect and setIsInEnhancedMode write into it, so any
     * other holder of the same CameraListItem sees those changes.
     */
    private final CameraListItem mCamera;
    /**
     * Stored only on this model and never on the item; stays null until setSirenStatus is called.
     */
    private CameraSirenStatus mSirenStatus = null;

    public CameraMemberModel(CameraListItem camera)
    {
        mCamera = camera;
    }

    public String getMacAddress()
    {
        return mCamera.getMacAddress();
    }

    public String getIdentifier()
    {
        return mCamera.getIdentifier();
    }

    public String getCameraDescription()
    {
        return mCamera.getCameraDescription();
    }

    public boolean getSupportsRecordNow()
    {
        return mCamera.getSupportsRecordNow();
    }

    public boolean getSupportsSignalStrength()
    {
        return mCamera.getSupportsSignalStrength();
    }

    public boolean getSupportsPanTilt()
    {
        return mCamera.getSupportsPanTilt();
    }

    public int getDeviceId()
    {
        return mCamera.getDeviceId();
    }

    public int getUnitId()
    {
        return mCamera.getUnitId();
    }

    public boolean isUnableToConnect()
    {
        return mCamera.getUnableToConnect();
    }

    public boolean isEnabled()
    {
        return mCamera.getEnabled();
    }

    public ArrayList<PanTiltPreset> getPanTiltPresetItems()
    {
        return mCamera.getPanTiltPresetItems();
    }

    public boolean supportsRtspStreaming()
    {
        return mCamera.getSupportsRtspStreaming();
    }

    public boolean supportsWebRTC()
    {
        return mCamera.getSupportsWebRTC();
    }

    public CameraListItem getCameraListItem()
    {
        return mCamera;
    }

    public boolean supportsEnhancedMode()
    {
        return mCamera.getSupportsEnhancedMode();
    }

    public boolean supportsCameraLight()
    {
        return mCamera.getSupportsCameraLight();
    }

    public boolean supportsMJpegStreaming()
    {
        return mCamera.getSupportsMJpegStreaming();
    }

    public boolean supportsTwoWayAudio()
    {
        return mCamera.supportsTwoWayAudio();
    }

    public boolean getSupportsCenterCamera()
    {
        return mCamera.getSupportsCenterCamera();
    }

    /**
     * Writes through to the wrapped item rather than to a field on this model.
     */
    public void setEnabled(boolean enabled)
    {
        mCamera.setEnabled(enabled);
    }

    public void setUnableToConnect(boolean isUnableToConnect)
    {
        mCamera.setUnableToConnect(isUnableToConnect);
    }

    public boolean isIsInEnhancedMode()
    {
        return mCamera.isInEnhancedMode();
    }

    public double getEnhancedModeZoomThreshold()
    {
        return mCamera.getEnhancedModeZoomThreshold();
    }

    public void setIsInEnhancedMode(boolean isInEnhancedMode)
    {
        mCamera.setInEnhancedMode(isInEnhancedMode);
    }

    public boolean supportsUpstreamAudio()
    {
        return mCamera.getSupportsUpstreamAudio();
    }

    public boolean supportsDownStreamAudio()
    {
        return mCamera.getSupportsDownStreamAudio();
    }

    public boolean hasRecordingDevice()
    {
        return mCamera.getHasRecordingDevice();
    }

    @Override
    public int getStreamConnectionType()
    {
        return mCamera.getStreamConnectionType();
    }

    /**
     * Used as the buffer length, in milliseconds, of the VPN EndPointUrl in both stream-property
     * builders; the direct getter below feeds the direct endpoint.
     */
    public int getBufferForMobileRtspVpnStreamingInMs()
    {
        return mCamera.getBufferForMobileRtspVpnStreamingInMs();
    }

    public int getBufferForMobileRtspDirectStreamingInMs()
    {
        return mCamera.getBufferForMobileRtspDirectStreamingInMs();
    }

    public boolean supportsSeasonalContent()
    {
        return mCamera.getSupportsSeasonalOverlay();
    }

    /**
     * Login and password travel only in toStreamProperties2wa; toStreamProperties does not pass
     * them.
     */
    public String getPassword()
    {
        return mCamera.getPassword();
    }

    public String getLogin()
    {
        return mCamera.getLogin();
    }

    public String getVpnEndpoint()
    {
        return mCamera.getVpnEndpoint();
    }

    public String getDirectEndpoint()
    {
        return mCamera.getDirectEndpoint();
    }

    public boolean hasLiveVideoFrameThumbnailUrl()
    {
        return mCamera.hasLiveVideoFrameThumbnailUrl();
    }

    public String getLiveVideoFrameThumbnailUrl()
    {
        return mCamera.getLiveVideoFrameThumbnailUrl();
    }

    @Override
    public boolean supportsFullDuplex()
    {
        return mCamera.getSupportsFullDuplex();
    }

    public boolean isNestCamera()
    {
        return mCamera.isNestCamera();
    }

    public String getThirdPartyDeviceID()
    {
        return mCamera.getThirdPartyDeviceID();
    }

    /**
     * Checks only the item's declared protocol, so this can be true while getStreamProtocol still
     * returns WEBRTC because WebRTC support is checked first.
     */
    public boolean shouldUseOESP()
    {
        return mCamera.getStreamProtocol() == StreamProtocolEnum.OESP;
    }

    /**
     * Also passed as the last argument of toStreamProperties2wa; like shouldUseOESP it ignores
     * WebRTC support.
     */
    public boolean supportsRtspsStreaming()
    {
        return mCamera.getStreamProtocol() == StreamProtocolEnum.RTSPS;
    }

    public boolean shouldDisplayTimestamp()
    {
        return mCamera.getShouldDisplayTimestamp();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        CameraMemberModel that = (CameraMemberModel) o;

        // Equality depends only on the MAC address, so models wrapping different item instances
        // with the same MAC compare equal; a null MAC on this side would throw
        // NullPointerException.
        return mCamera.getMacAddress().equals(that.mCamera.getMacAddress());

    }

    @Override
    public int hashCode()
    {
        // Matches equals, so models can serve as HashSet or HashMap keys, with one entry per MAC
        // address.
        return mCamera.getMacAddress().hashCode();
    }

    public CameraGroupModel toCameraGroup()
    {
        // Wraps this camera in a new BoundedCameraGroupModel without setting a group id.
        return new BoundedCameraGroupModel(this, false);
    }

    public CameraGroupModel toCameraGroup(long groupId)
    {
        CameraGroupModel cameraGroupModel = new BoundedCameraGroupModel(this, false);
        // Same wrapping as the no-argument overload, then assigns the given group id to the new
        // group.
        cameraGroupModel.setGroupId(groupId);
        return cameraGroupModel;
    }

    @Override
    public String toString()
    {
        // Prints only the camera description, not the other fields of the item.
        return "CameraMemberModel{" +
                "mCamera=" + mCamera.getCameraDescription() +
                '}';
    }

    public VideoViewHolderTypeEnum getViewType()
    {
        return mCamera.getViewType();
    }

    /**
     * Checks in a fixed order and returns the first match. For example, an item that supports
     * WebRTC and declares RTSPS yields WEBRTC, and one declaring RTSPS without WebRTC yields RTSPS
     * before the plain RTSP flag is consulted. If nothing matches, it logs a warning and returns
     * UNKNOWN.
     */
    public StreamProtocolEnum getStreamProtocol()
    {
        if (supportsWebRTC())
        {
            return StreamProtocolEnum.WEBRTC;
        }
        else if (shouldUseOESP())
        {
            return StreamProtocolEnum.OESP;
        }
        else if (supportsRtspsStreaming())
        {
            return StreamProtocolEnum.RTSPS;
        }
        else if (supportsRtspStreaming())
        {
            return StreamProtocolEnum.RTSP;
        }
        else if (supportsMJpegStreaming())
        {
            return StreamProtocolEnum.MJPEG;
        }

        BaseLogger.w("Camera does not have a supported stream protocol");
        return StreamProtocolEnum.UNKNOWN;
    }

    /**
     * The camera session token should be a valid and current token.
     */
    private String getRtspEndpointForCamera(StreamEndpointEnum streamEndPoint)
    {
        return StreamerUtils.getRtspEndpointForCamera(mCamera.getRtspDirectEndpoint(),
                mCamera.getVpnRtspEndpoint(),
                mCamera.getCameraSessionToken(),
                streamEndPoint);
    }

    /**
     * Builds one EndPointUrl for the chosen path. Both the RTSP URL and the upstream audio URL are
     * picked from the item's direct and VPN pair for pathToUse and combined with the same session
     * token, and the buffer length is attached.
     */
    private EndPointUrl getRtspEndpoint(StreamEndpointEnum pathToUse, int bufferMs)
    {
        CameraListItem camera = mCamera;

        return new EndPointUrl(pathToUse,
                getRtspEndpointForCamera(pathToUse),
                StreamerUtils.getUpstreamAudioEndpoint(camera.getDirectUpstreamAudioEndpoint(),
                        camera.getVpnUpstreamAudioEndpoint(),
                        camera.getCameraSessionToken(),
                        pathToUse),
                bufferMs);
    }

    /**
     * Builds the VPN and direct endpoints together, each with its own buffer length from the item,
     * and passes the direct-connection-may-work flag and the VPN forced delay alongside them. The
     * Identifier here is keyed by MAC address and description, and the last two arguments carry
     * the item's full-duplex support and RTSPS flag.
     */
    public RtspStreamProperties toStreamProperties2wa(float playbackRate, boolean audioFocus, boolean wouldLikeFullDuplex)
    {
        return new RtspStreamProperties(true, audioFocus, playbackRate, mCamera.getLogin(), mCamera.getPassword(),
                getRtspEndpoint(StreamEndpointEnum.VPN, getBufferForMobileRtspVpnStreamingInMs()), wouldLikeFullDuplex,
                getRtspEndpoint(StreamEndpointEnum.DIRECT, getBufferForMobileRtspDirectStreamingInMs()),
                mCamera.getDirectConnectionMayWork(),
                mCamera.getVpnForcedDelayMs(), new Identifier(mCamera.getMacAddress(), mCamera.getCameraDescription()), false,
                mCamera.getSupportsFullDuplex(), supportsRtspsStreaming());
    }

    public RtspStreamProperties toStreamProperties()
    {
        // Same pair of endpoints, identifier, direct-connection flag and VPN delay as the
        // two-way-audio builder, but no credentials, playback rate, audio-focus or full-duplex
        // arguments.
        return new RtspStreamProperties(getRtspEndpoint(StreamEndpointEnum.VPN, getBufferForMobileRtspVpnStreamingInMs()),
                getRtspEndpoint(StreamEndpointEnum.DIRECT, getBufferForMobileRtspDirectStreamingInMs()),
                mCamera.getDirectConnectionMayWork(),
                mCamera.getVpnForcedDelayMs(), new Identifier(mCamera.getMacAddress(), mCamera.getCameraDescription()), false);
    }

    public Identifier toIdentifier()
    {
        // Keyed by the item's identifier rather than the MAC address that the stream-property
        // builders use.
        return new Identifier<>(getIdentifier(), getCameraDescription());
    }

    public void setSirenStatus(CameraSirenStatus sirenStatus)
    {
        mSirenStatus = sirenStatus;
    }

    public CameraSirenStatus getSirenStatus()
    {
        return mSirenStatus;
    }

    public LiveVideoWrapperConfig toConfig(boolean isFullscreen)
    {
        // A circular crop is requested only when the view type is DOORBELL; every other view type
        // is shown uncropped.
        boolean needsCircularCrop = getViewType() == VideoViewHolderTypeEnum.DOORBELL;

        return new LiveVideoWrapperConfig(isFullscreen,
                getCameraDescription(),
                needsCircularCrop);
    }

    public boolean isDoorbellCamera()
    {
        return getCameraListItem().isDoorbellCamera();
    }
}
