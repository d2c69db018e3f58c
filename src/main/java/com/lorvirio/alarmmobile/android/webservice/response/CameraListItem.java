/*
 * Describes one camera as the app knows it: device identity in a VideoDeviceInfo, plus capability
 * flags, endpoints, credentials and state kept as plain fields. Some getters work out an answer:
 * stream protocol and view type are mapped from raw values, two-way audio needs two flags, and
 * volume adjustment and calibration follow from whether their objects are present. A null MAC
 * address or description comes back empty. equals, hashCode and getIdentifier all start from the
 * device info, so changing it changes how the item is matched.
 */
package com.lorvirio.alarmmobile.android.webservice.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.businessobject.ConnectionTypeEnum;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamProtocolEnum;
import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoViewHolderTypeEnum;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.BatteryInformation;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.CameraCalibrationInfo;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One camera of the camera list, as CameraListItemParser reads it from the list's XML. The device's
 * id, MAC address, description, forced VPN delay and stream buffers come from its VideoDeviceInfo.
 */
public class CameraListItem {

    /**
     * Never null: a default instance is built here, so the getters that delegate to it need no
     * null check before setVideoDeviceInfo replaces it.
     */
    @NonNull
    private VideoDeviceInfo videoDeviceInfo = new VideoDeviceInfo(-1, null, null, 0, false, 0, 0);

    /**
     * The raw "StreamProtocol" code, read through getStreamProtocol.
     */
    private int streamProtocol = 0;

    private boolean supportsPanTilt = false;
    /**
     * Starts as an empty list rather than null.
     */
    private ArrayList<PanTiltPreset> panTiltPresetItems = new ArrayList<>();
    /**
     * The VPN endpoint, login and password start as null, unlike the string fields further down,
     * which start empty; callers must check for null.
     */
    @Nullable
    private String vpnEndpoint = null;
    @Nullable
    private String login = null;
    @Nullable
    private String password = null;
    private boolean supportsRecordNow = false;
    private boolean supportsCenterCamera = false;
    /**
     * -1 until setUnitId is called.
     */
    private int unitId = -1;
    private String cameraSessionToken = "";
    private String cameraSessionTokenExpirationTimeUtc = "";
    private String vpnRtspEndpoint = "";
    private String vpnUpstreamAudioEndpoint = "";
    /**
     * Both default to true, so a camera whose data never sets them counts as supporting RTSP and
     * MJPEG streaming; supportsMobileResolutionCommands below also defaults to true.
     */
    private boolean supportsRtspStreaming = true;
    private boolean supportsMJpegStreaming = true;
    private boolean doorbellCamera = false;
    private boolean supportsDownStreamAudio = false;
    private boolean supportsUpstreamAudio = false;
    private int streamConnectionType = 0;
    private boolean supportsMobileResolutionCommands = true;
    private String directEndpoint = "";
    private String rtspDirectEndpoint = "";
    private String directUpstreamAudioEndpoint = "";
    private boolean supportsEnhancedMode = false;
    /**
     * -1.0 until a threshold is set.
     */
    private double enhancedModeZoomThreshold = -1.0;
    private boolean inEnhancedMode = false;
    private boolean supportsSeasonalOverlay = false;
    /**
     * Kept apart from the URL field below and not derived from it, so the two can disagree, e.g. a
     * true flag with an empty URL.
     */
    private boolean hasLiveVideoFrameThumbnailUrl = false;
    private String liveVideoFrameThumbnailUrl = "";
    private boolean supportsFullDuplex = false;
    /**
     * BaseCameraListResponse reads this through isNestCamera to build nestCameras and
     * containsNestCamera; supportsSavedClips below feeds supportSavedClipsCameras the same way.
     */
    private boolean nestCamera = false;
    private String thirdPartyDeviceID = "";
    private boolean supportsWebRTC = false;
    private boolean supportsSavedClips = false;
    private boolean shouldDisplayTimestamp = false;
    private boolean supportsCameraLight = false;
    private boolean supportsSignalStrength = false;
    private boolean supportsPrivacyZones = false;
    private boolean supportsSdCardInfo = false;
    private boolean hasRecordingDevice = false;
    private String model = "";
    private boolean drone = false;
    /**
     * A null in these three means absent. supportsVolumeAdjustment and supportsCameraCalibration
     * test the first two for null, and batteryInfo takes part in equals, where null matches null.
     */
    @Nullable
    private CameraVolumeInformation defaultUpstreamAudioVolume = null;
    @Nullable
    private CameraCalibrationInfo cameraCalibrationInfo = null;
    @Nullable
    private BatteryInformation batteryInfo = null;
    private boolean enabled = true;
    private boolean unableToConnect = false;
    /**
     * Starts at TYPE_NONE; equals and hashCode leave it out, so recording the last streaming type
     * never changes how the item compares.
     */
    private ConnectionTypeEnum lastStreamingType = ConnectionTypeEnum.TYPE_NONE;

    @NonNull
    public VideoDeviceInfo getVideoDeviceInfo() {
        return videoDeviceInfo;
    }

    public void setVideoDeviceInfo(@NonNull VideoDeviceInfo videoDeviceInfo) {
        // Replacing the device info changes the device id, identifier and hash code, so an item
        // already in a hashed collection must be removed first and added back afterwards.
        this.videoDeviceInfo = videoDeviceInfo;
    }

    /**
     * Reads through videoDeviceInfo, as do the getters below it down to the streaming buffer
     * sizes.
     */
    public int getDeviceId() {
        return videoDeviceInfo.getDeviceId();
    }

    /**
     * Empty when the server sent no MAC address.
     */
    @NonNull
    public String getMacAddress() {
        return videoDeviceInfo.getMacAddress() == null ? "" : videoDeviceInfo.getMacAddress();
    }

    @NonNull
    public String getCameraDescription() {
        // Like getMacAddress, turns a null description into an empty string, which also keeps the
        // text "null" out of toString.
        return videoDeviceInfo.getCameraDescription() == null ? "" : videoDeviceInfo.getCameraDescription();
    }

    public int getVpnForcedDelayMs() {
        return videoDeviceInfo.getVpnForcedDelayMs();
    }

    public boolean getDirectConnectionMayWork() {
        return videoDeviceInfo.getDirectConnectionMayWork();
    }

    public int getBufferForMobileRtspVpnStreamingInMs() {
        return videoDeviceInfo.getBufferForMobileRtspVpnStreamingInMs();
    }

    public int getBufferForMobileRtspDirectStreamingInMs() {
        return videoDeviceInfo.getBufferForMobileRtspDirectStreamingInMs();
    }

    /**
     * The key of this camera among the streams and settings of one customer: its device id, which
     * (unlike the MAC address) every camera of the list has.
     */
    @NonNull
    public String getIdentifier() {
        // Built from the device id alone, e.g. device id 12 gives "12".
        return String.valueOf(getDeviceId());
    }

    @NonNull
    public StreamProtocolEnum getStreamProtocol() {
        // Mapped from the raw code on each call, so setStreamProtocol takes effect at once; what
        // an unknown code yields is up to StreamProtocolEnum.fromInt.
        return StreamProtocolEnum.fromInt(streamProtocol);
    }

    public void setStreamProtocol(int streamProtocol) {
        // The raw code is part of equals and hashCode, so changing it affects hashed collections
        // the same way a new device info does.
        this.streamProtocol = streamProtocol;
    }

    @NonNull
    public VideoViewHolderTypeEnum getViewType() {
        // Only two outcomes: DOORBELL when the doorbell flag is set, CAMERA in every other case,
        // whatever the other flags hold.
        return doorbellCamera ? VideoViewHolderTypeEnum.DOORBELL : VideoViewHolderTypeEnum.CAMERA;
    }

    /**
     * Two-way audio needs both directions: the phone's microphone to the camera and the camera's
     * audio to the phone.
     */
    public boolean supportsTwoWayAudio() {
        // e.g. upstream true and downstream false gives false; supportsFullDuplex is a separate
        // flag and is not consulted here.
        return supportsUpstreamAudio && supportsDownStreamAudio;
    }

    public boolean supportsVolumeAdjustment() {
        // Support follows from a default volume being present, not from a flag, so setting it to
        // null turns volume adjustment off.
        return defaultUpstreamAudioVolume != null;
    }

    public boolean supportsCameraCalibration() {
        // Same rule for calibration: present info means supported.
        return cameraCalibrationInfo != null;
    }

    public boolean getSupportsPanTilt() {
        return supportsPanTilt;
    }

    public void setSupportsPanTilt(boolean supportsPanTilt) {
        this.supportsPanTilt = supportsPanTilt;
    }

    public ArrayList<PanTiltPreset> getPanTiltPresetItems() {
        // Returns the stored list itself, so a caller's changes show up in this item.
        return panTiltPresetItems;
    }

    public void setPanTiltPresetItems(ArrayList<PanTiltPreset> panTiltPresetItems) {
        this.panTiltPresetItems = panTiltPresetItems;
    }

    @Nullable
    public String getVpnEndpoint() {
        return vpnEndpoint;
    }

    public void setVpnEndpoint(@Nullable String vpnEndpoint) {
        this.vpnEndpoint = vpnEndpoint;
    }

    @Nullable
    public String getLogin() {
        return login;
    }

    public void setLogin(@Nullable String login) {
        this.login = login;
    }

    @Nullable
    public String getPassword() {
        return password;
    }

    public void setPassword(@Nullable String password) {
        this.password = password;
    }

    public boolean getSupportsRecordNow() {
        return supportsRecordNow;
    }

    public void setSupportsRecordNow(boolean supportsRecordNow) {
        this.supportsRecordNow = supportsRecordNow;
    }

    public boolean getSupportsCenterCamera() {
        return supportsCenterCamera;
    }

    public void setSupportsCenterCamera(boolean supportsCenterCamera) {
        this.supportsCenterCamera = supportsCenterCamera;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getCameraSessionToken() {
        return cameraSessionToken;
    }

    public void setCameraSessionToken(String cameraSessionToken) {
        // The token takes part in equals and hashCode, so a new one makes this item unequal to a
        // copy with the old token and moves it in a hashed collection.
        this.cameraSessionToken = cameraSessionToken;
    }

    public String getCameraSessionTokenExpirationTimeUtc() {
        // Kept as the text it was set with; nothing here parses it or checks it against the clock.
        return cameraSessionTokenExpirationTimeUtc;
    }

    public void setCameraSessionTokenExpirationTimeUtc(String cameraSessionTokenExpirationTimeUtc) {
        this.cameraSessionTokenExpirationTimeUtc = cameraSessionTokenExpirationTimeUtc;
    }

    public String getVpnRtspEndpoint() {
        return vpnRtspEndpoint;
    }

    public void setVpnRtspEndpoint(String vpnRtspEndpoint) {
        this.vpnRtspEndpoint = vpnRtspEndpoint;
    }

    public String getVpnUpstreamAudioEndpoint() {
        return vpnUpstreamAudioEndpoint;
    }

    public void setVpnUpstreamAudioEndpoint(String vpnUpstreamAudioEndpoint) {
        this.vpnUpstreamAudioEndpoint = vpnUpstreamAudioEndpoint;
    }

    public boolean getSupportsRtspStreaming() {
        return supportsRtspStreaming;
    }

    public void setSupportsRtspStreaming(boolean supportsRtspStreaming) {
        this.supportsRtspStreaming = supportsRtspStreaming;
    }

    public boolean getSupportsMJpegStreaming() {
        return supportsMJpegStreaming;
    }

    public void setSupportsMJpegStreaming(boolean supportsMJpegStreaming) {
        this.supportsMJpegStreaming = supportsMJpegStreaming;
    }

    public boolean isDoorbellCamera() {
        return doorbellCamera;
    }

    public void setDoorbellCamera(boolean doorbellCamera) {
        // Also switches getViewType between DOORBELL and CAMERA.
        this.doorbellCamera = doorbellCamera;
    }

    public boolean getSupportsDownStreamAudio() {
        return supportsDownStreamAudio;
    }

    public void setSupportsDownStreamAudio(boolean supportsDownStreamAudio) {
        this.supportsDownStreamAudio = supportsDownStreamAudio;
    }

    public boolean getSupportsUpstreamAudio() {
        return supportsUpstreamAudio;
    }

    public void setSupportsUpstreamAudio(boolean supportsUpstreamAudio) {
        this.supportsUpstreamAudio = supportsUpstreamAudio;
    }

    public int getStreamConnectionType() {
        return streamConnectionType;
    }

    public void setStreamConnectionType(int streamConnectionType) {
        this.streamConnectionType = streamConnectionType;
    }

    public boolean getSupportsMobileResolutionCommands() {
        return supportsMobileResolutionCommands;
    }

    public void setSupportsMobileResolutionCommands(boolean supportsMobileResolutionCommands) {
        this.supportsMobileResolutionCommands = supportsMobileResolutionCommands;
    }

    public String getDirectEndpoint() {
        return directEndpoint;
    }

    public void setDirectEndpoint(String directEndpoint) {
        this.directEndpoint = directEndpoint;
    }

    public String getRtspDirectEndpoint() {
        return rtspDirectEndpoint;
    }

    public void setRtspDirectEndpoint(String rtspDirectEndpoint) {
        this.rtspDirectEndpoint = rtspDirectEndpoint;
    }

    public String getDirectUpstreamAudioEndpoint() {
        return directUpstreamAudioEndpoint;
    }

    public void setDirectUpstreamAudioEndpoint(String directUpstreamAudioEndpoint) {
        this.directUpstreamAudioEndpoint = directUpstreamAudioEndpoint;
    }

    public boolean getSupportsEnhancedMode() {
        return supportsEnhancedMode;
    }

    public void setSupportsEnhancedMode(boolean supportsEnhancedMode) {
        this.supportsEnhancedMode = supportsEnhancedMode;
    }

    public double getEnhancedModeZoomThreshold() {
        // Returns -1.0 when no threshold was set.
        return enhancedModeZoomThreshold;
    }

    public void setEnhancedModeZoomThreshold(double enhancedModeZoomThreshold) {
        this.enhancedModeZoomThreshold = enhancedModeZoomThreshold;
    }

    public boolean isInEnhancedMode() {
        return inEnhancedMode;
    }

    public void setInEnhancedMode(boolean inEnhancedMode) {
        this.inEnhancedMode = inEnhancedMode;
    }

    public boolean getSupportsSeasonalOverlay() {
        return supportsSeasonalOverlay;
    }

    public void setSupportsSeasonalOverlay(boolean supportsSeasonalOverlay) {
        this.supportsSeasonalOverlay = supportsSeasonalOverlay;
    }

    public boolean hasLiveVideoFrameThumbnailUrl() {
        return hasLiveVideoFrameThumbnailUrl;
    }

    public void setHasLiveVideoFrameThumbnailUrl(boolean hasLiveVideoFrameThumbnailUrl) {
        this.hasLiveVideoFrameThumbnailUrl = hasLiveVideoFrameThumbnailUrl;
    }

    public String getLiveVideoFrameThumbnailUrl() {
        return liveVideoFrameThumbnailUrl;
    }

    public void setLiveVideoFrameThumbnailUrl(String liveVideoFrameThumbnailUrl) {
        // Stored as given; the has-URL flag is not updated with it.
        this.liveVideoFrameThumbnailUrl = liveVideoFrameThumbnailUrl;
    }

    public boolean getSupportsFullDuplex() {
        return supportsFullDuplex;
    }

    public void setSupportsFullDuplex(boolean supportsFullDuplex) {
        this.supportsFullDuplex = supportsFullDuplex;
    }

    public boolean isNestCamera() {
        return nestCamera;
    }

    public void setNestCamera(boolean nestCamera) {
        this.nestCamera = nestCamera;
    }

    public String getThirdPartyDeviceID() {
        return thirdPartyDeviceID;
    }

    public void setThirdPartyDeviceID(String thirdPartyDeviceID) {
        this.thirdPartyDeviceID = thirdPartyDeviceID;
    }

    public boolean getSupportsWebRTC() {
        return supportsWebRTC;
    }

    public void setSupportsWebRTC(boolean supportsWebRTC) {
        this.supportsWebRTC = supportsWebRTC;
    }

    public boolean getSupportsSavedClips() {
        return supportsSavedClips;
    }

    public void setSupportsSavedClips(boolean supportsSavedClips) {
        this.supportsSavedClips = supportsSavedClips;
    }

    public boolean getShouldDisplayTimestamp() {
        return shouldDisplayTimestamp;
    }

    public void setShouldDisplayTimestamp(boolean shouldDisplayTimestamp) {
        this.shouldDisplayTimestamp = shouldDisplayTimestamp;
    }

    public boolean getSupportsCameraLight() {
        return supportsCameraLight;
    }

    public void setSupportsCameraLight(boolean supportsCameraLight) {
        this.supportsCameraLight = supportsCameraLight;
    }

    public boolean getSupportsSignalStrength() {
        return supportsSignalStrength;
    }

    public void setSupportsSignalStrength(boolean supportsSignalStrength) {
        this.supportsSignalStrength = supportsSignalStrength;
    }

    public boolean getSupportsPrivacyZones() {
        return supportsPrivacyZones;
    }

    public void setSupportsPrivacyZones(boolean supportsPrivacyZones) {
        this.supportsPrivacyZones = supportsPrivacyZones;
    }

    public boolean getSupportsSdCardInfo() {
        return supportsSdCardInfo;
    }

    public void setSupportsSdCardInfo(boolean supportsSdCardInfo) {
        this.supportsSdCardInfo = supportsSdCardInfo;
    }

    public boolean getHasRecordingDevice() {
        return hasRecordingDevice;
    }

    public void setHasRecordingDevice(boolean hasRecordingDevice) {
        this.hasRecordingDevice = hasRecordingDevice;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public boolean isDrone() {
        return drone;
    }

    public void setDrone(boolean drone) {
        this.drone = drone;
    }

    @Nullable
    public CameraVolumeInformation getDefaultUpstreamAudioVolume() {
        return defaultUpstreamAudioVolume;
    }

    public void setDefaultUpstreamAudioVolume(@Nullable CameraVolumeInformation defaultUpstreamAudioVolume) {
        this.defaultUpstreamAudioVolume = defaultUpstreamAudioVolume;
    }

    @Nullable
    public CameraCalibrationInfo getCameraCalibrationInfo() {
        return cameraCalibrationInfo;
    }

    public void setCameraCalibrationInfo(@Nullable CameraCalibrationInfo cameraCalibrationInfo) {
        this.cameraCalibrationInfo = cameraCalibrationInfo;
    }

    @Nullable
    public BatteryInformation getBatteryInfo() {
        return batteryInfo;
    }

    public void setBatteryInfo(@Nullable BatteryInformation batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        // enabled and unableToConnect take part in equals but not in hashCode.
        this.enabled = enabled;
    }

    public boolean getUnableToConnect() {
        return unableToConnect;
    }

    public void setUnableToConnect(boolean unableToConnect) {
        this.unableToConnect = unableToConnect;
    }

    public ConnectionTypeEnum getLastStreamingType() {
        return lastStreamingType;
    }

    public void setLastStreamingType(ConnectionTypeEnum lastStreamingType) {
        // Not part of equals or hashCode, so changing it leaves comparisons as they were.
        this.lastStreamingType = lastStreamingType;
    }

    /**
     * Two items are equal when they describe the same device with the same session and state the
     * lists show; the local streaming bookkeeping (last streaming type) is left out.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof lets a subclass instance compare equal to a plain one with the same values.
        if (!(o instanceof CameraListItem)) {
            return false;
        }
        CameraListItem that = (CameraListItem) o;
        // Device info is compared through VideoDeviceInfo's own equals, and Objects.equals lets
        // the string and battery fields match when both are null.
        return videoDeviceInfo.equals(that.videoDeviceInfo)
                && doorbellCamera == that.doorbellCamera
                && enabled == that.enabled
                && unableToConnect == that.unableToConnect
                && streamProtocol == that.streamProtocol
                && hasLiveVideoFrameThumbnailUrl == that.hasLiveVideoFrameThumbnailUrl
                && Objects.equals(cameraSessionToken, that.cameraSessionToken)
                && Objects.equals(liveVideoFrameThumbnailUrl, that.liveVideoFrameThumbnailUrl)
                && Objects.equals(batteryInfo, that.batteryInfo);
    }

    @Override
    public int hashCode() {
        // Uses only fields that equals also compares, so equal items always share a hash; items
        // that differ only in, say, enabled share a hash but stay unequal.
        return Objects.hash(videoDeviceInfo, cameraSessionToken, streamProtocol);
    }

    @NonNull
    @Override
    public String toString() {
        // Reads the MAC address and description through their getters, so nulls show as empty; no
        // other field appears in the text.
        return "CameraListItem{deviceId=" + getDeviceId() + ", macAddress=" + getMacAddress()
                + ", cameraDescription=" + getCameraDescription() + "}";
    }
}
