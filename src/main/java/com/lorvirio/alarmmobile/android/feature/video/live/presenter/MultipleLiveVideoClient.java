/*
 * Declares the network requests a multi-camera live video screen issues as an AlarmClient. These
 * cover light state, wake-up, stream setup, centering, resolution, enhancement, sirens, seasonal
 * overlay, full-duplex audio, pan-tilt presets, record-now and the camera list. All methods except
 * doCameraResolutionRequest take a groupId, though the two light-state methods put unitId before
 * it.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.presenter;

import com.lorvirio.alarmmobile.android.feature.video.businessobject.LiveVideoDeviceEnum;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.util.FloatTriplet;
import com.lorvirio.alarmmobile.android.webservice.request.SetCameraResolutionRequest;
import com.lorvirio.alarmmobile.android.webservice.response.PanTiltPreset;

import java.util.List;

public interface MultipleLiveVideoClient extends AlarmClient {

    /**
     * Here unitId is an int and camera ids travel as one String, whereas doWakeUpDeviceRequest
     * takes a List<Integer> and most other methods take unitId as a String.
     */
    void doSetCameraLightStateRequest(final int unitId, final int groupId,
                                      final String cameraIdList, final boolean turnOn);

    void doGetCameraLightStateRequest(final int unitId, final int groupId, final String cameraId);

    void doWakeUpDeviceRequest(final int groupId, final List<Integer> cameraIdList);

    /**
     * Takes a single cameraId and also a cameraIds string, so the request can name more cameras
     * than the primary one.
     */
    void doGetLiveVideoStreamRequest(int groupId, final int cameraId, final LiveVideoDeviceEnum videoDeviceModelType, String cameraIds);

    /**
     * Width and height are passed with the device model.
     */
    void doGetOpenEyeStreamPropertiesRequest(final int groupId, final String unitId, final int cameraId,
                                             final String deviceModel, final int width, final int height);

    void doCenterCameraRequest(final int groupId, final String unitId, final int processingMode,
                               final int commandId);

    void doCameraResolutionRequest(SetCameraResolutionRequest setCameraResolutionRequest);

    void doEnhanceCameraRequest(final int groupId, final String unitId, final int processingMode, final FloatTriplet floatTriplet,
                                final String cameraIds);

    void doUnenhanceCameraRequest(final int groupId, final String unitId, final int processingMode,
                                  final String cameraIds);

    /**
     * Start and stop take unitId as an int, but doGetAllSirenInfoForUnitRequest takes it as a
     * String, so callers convert between the two forms.
     */
    void doStartSirenRequest(final int groupId, final int unitId);

    void doStopSirenRequest(final int groupId, final int unitId);

    void doGetAllSirenInfoForUnitRequest(final int groupId, final String unitId);

    void doGetSeasonalOverlayDataRequest(final int groupId, final String unitId, final int processingMode, final String cameraIds);

    /**
     * Start and end full duplex take the same groupId and cameraId pair.
     */
    void doStartFullDuplexRequest(final int groupId, final int cameraId);

    void doEndFullDuplexRequest(final int groupId, final int cameraId);

    /**
     * Takes the preset object plus a separate database identifier string.
     */
    void doPanTiltPresetRequest(final int groupId, final String unitId,
                                final PanTiltPreset preset, String databaseIdentifier);

    void doRecordNowRequest(final int groupId, final String unitId);

    void doCameraListRequest(int groupId, String unitId, boolean displayAll);
}
