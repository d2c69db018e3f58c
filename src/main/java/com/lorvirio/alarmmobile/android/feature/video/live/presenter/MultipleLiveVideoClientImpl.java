/*
 * Builds the live video screen's webservice requests and queues them through the inherited
 * queueBaseModelRequest. For most calls it also queues a Bundle of extras under the two key
 * constants. Missing values are filled with null for the MAC and -1 for the device id. Requests
 * for the whole customer, such as wake-up, the siren list and the camera list, and the
 * caller-built resolution request carry no extras. isUpdateRelevant matches a request class name
 * against a fixed list of every request type queued here.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.presenter;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.feature.video.businessobject.LiveVideoDeviceEnum;
import com.lorvirio.alarmmobile.android.feature.video.live.light.webservice.request.GetCameraLightStateRequest;
import com.lorvirio.alarmmobile.android.feature.video.live.light.webservice.request.SetCameraLightStateRequest;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.request.GetAllSirenDevicesRequest;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.request.StartSirenRequest;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.request.StopSirenRequest;
import com.lorvirio.alarmmobile.android.feature.video.svr.webservice.request.GetOpenEyeStreamPropertiesRequest;
import com.lorvirio.alarmmobile.android.feature.video.webservice.request.EndFullDuplexRequest;
import com.lorvirio.alarmmobile.android.feature.video.webservice.request.GetLiveVideoStreamRequest;
import com.lorvirio.alarmmobile.android.feature.video.webservice.request.StartFullDuplexRequest;
import com.lorvirio.alarmmobile.android.feature.video.webservice.request.WakeUpDeviceRequest;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.android.util.FloatTriplet;
import com.lorvirio.alarmmobile.android.webservice.request.CenterCameraRequest;
import com.lorvirio.alarmmobile.android.webservice.request.EnhanceCameraRequest;
import com.lorvirio.alarmmobile.android.webservice.request.GetCameraListRequest;
import com.lorvirio.alarmmobile.android.webservice.request.GetSeasonalOverlayDataRequest;
import com.lorvirio.alarmmobile.android.webservice.request.PanTiltPresetRequest;
import com.lorvirio.alarmmobile.android.webservice.request.RecordNowRequest;
import com.lorvirio.alarmmobile.android.webservice.request.SetCameraResolutionRequest;
import com.lorvirio.alarmmobile.android.webservice.request.UnenhanceCameraRequest;
import com.lorvirio.alarmmobile.android.webservice.response.PanTiltPreset;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

import java.util.Arrays;
import java.util.List;

/**
 * Sends the live video screen's requests. groupId is the customer the request is made for; a String unitId is the
 * camera's MAC address and an int unitId or cameraId its device id. Requests about one camera carry its MAC address
 * (and device id where known) in their extras under CAMERA_MAC and CAMERA_ID, so the presenter can tell which camera a
 * reply is about.
 */
public class MultipleLiveVideoClientImpl extends AlarmClientImpl implements MultipleLiveVideoClient {

    /**
     * Extras key for a String camera identifier, which is null for the siren and full duplex
     * requests.
     */
    public static final String CAMERA_MAC = "CAMERA_MAC";
    /**
     * Extras key for an int camera id; -1 where the caller gave only a String unitId.
     */
    public static final String CAMERA_ID = "CAMERA_ID";

    public MultipleLiveVideoClientImpl(AlarmApplication alarmApplication, IRequestProcessor requestProcessor, AlarmClientListener listener) {
        super(alarmApplication, requestProcessor, listener);
    }

    /**
     * Each call builds a new Bundle, so callers such as doPanTiltPresetRequest can add keys
     * without touching other requests.
     */
    private static Bundle cameraExtras(String macAddress, int deviceId) {
        Bundle extras = new Bundle();
        extras.putString(CAMERA_MAC, macAddress);
        extras.putInt(CAMERA_ID, deviceId);
        return extras;
    }

    @Override
    public void doSetCameraLightStateRequest(int unitId, int groupId, String cameraIdList, boolean turnOn) {
        // The string argument goes under CAMERA_MAC and unitId under CAMERA_ID. The request itself
        // takes unitId before groupId.
        queueBaseModelRequest(new SetCameraLightStateRequest(unitId, groupId, turnOn), cameraExtras(cameraIdList, unitId));
    }

    @Override
    public void doGetCameraLightStateRequest(int unitId, int groupId, String cameraId) {
        queueBaseModelRequest(new GetCameraLightStateRequest(unitId, groupId), cameraExtras(cameraId, unitId));
    }

    @Override
    public void doWakeUpDeviceRequest(int groupId, List<Integer> cameraIdList) {
        // Covers a list of cameras at once, so no single-camera extras are attached.
        queueBaseModelRequest(new WakeUpDeviceRequest(groupId, cameraIdList));
    }

    @Override
    public void doGetLiveVideoStreamRequest(int groupId, int cameraId, LiveVideoDeviceEnum videoDeviceModelType, String cameraIds) {
        // The cameraIds string is sent in the request and is also stored under CAMERA_MAC, with
        // cameraId under CAMERA_ID.
        queueBaseModelRequest(new GetLiveVideoStreamRequest(groupId, cameraId, videoDeviceModelType, cameraIds), cameraExtras(cameraIds, cameraId));
    }

    /**
     * The device model is not sent: the stream endpoint is chosen from the device and the largest size the screen
     * can show.
     */
    @Override
    public void doGetOpenEyeStreamPropertiesRequest(int groupId, String unitId, int cameraId, String deviceModel, int width, int height) {
        // The extras carry unitId and cameraId, while the request carries groupId, cameraId, width
        // and height.
        queueBaseModelRequest(new GetOpenEyeStreamPropertiesRequest(groupId, cameraId, width, height), cameraExtras(unitId, cameraId));
    }

    /**
     * processingMode and commandId are the x and y (percent of the picture) of the point to centre on.
     */
    @Override
    public void doCenterCameraRequest(int groupId, String unitId, int processingMode, int commandId) {
        // No int id is available here, so CAMERA_ID is -1.
        queueBaseModelRequest(new CenterCameraRequest(groupId, unitId, processingMode, commandId), cameraExtras(unitId, -1));
    }

    @Override
    public void doCameraResolutionRequest(SetCameraResolutionRequest setCameraResolutionRequest) {
        // The caller builds the whole request; it is queued as given, with no extras.
        queueBaseModelRequest(setCameraResolutionRequest);
    }

    @Override
    public void doEnhanceCameraRequest(int groupId, String unitId, int processingMode, FloatTriplet floatTriplet, String cameraIds) {
        // cameraIds must parse as one decimal int, for example "12". A value such as "12,13" or
        // null makes Integer.parseInt throw NumberFormatException, and because the arguments are
        // evaluated before the call, nothing is queued.
        queueBaseModelRequest(new EnhanceCameraRequest(groupId, unitId, processingMode, floatTriplet), cameraExtras(unitId, Integer.parseInt(cameraIds)));
    }

    @Override
    public void doUnenhanceCameraRequest(int groupId, String unitId, int processingMode, String cameraIds) {
        // Same parse rule as doEnhanceCameraRequest: a non-numeric cameraIds throws before
        // anything is queued.
        queueBaseModelRequest(new UnenhanceCameraRequest(groupId, unitId, processingMode), cameraExtras(unitId, Integer.parseInt(cameraIds)));
    }

    @Override
    public void doStartSirenRequest(int groupId, int unitId) {
        // The request constructor takes the device id before groupId. Only the id is known here,
        // so CAMERA_MAC is null.
        queueBaseModelRequest(new StartSirenRequest(unitId, groupId), cameraExtras(null, unitId));
    }

    @Override
    public void doStopSirenRequest(int groupId, int unitId) {
        // Same argument order and extras as doStartSirenRequest.
        queueBaseModelRequest(new StopSirenRequest(unitId, groupId), cameraExtras(null, unitId));
    }

    @Override
    public void doGetAllSirenInfoForUnitRequest(int groupId, String unitId) {
        // Built from groupId alone, with no extras.
        queueBaseModelRequest(new GetAllSirenDevicesRequest(groupId));
    }

    @Override
    public void doGetSeasonalOverlayDataRequest(int groupId, String unitId, int processingMode, String cameraIds) {
        // Same parse rule as doEnhanceCameraRequest.
        queueBaseModelRequest(new GetSeasonalOverlayDataRequest(groupId, unitId, processingMode), cameraExtras(unitId, Integer.parseInt(cameraIds)));
    }

    @Override
    public void doStartFullDuplexRequest(int groupId, int cameraId) {
        // Only the int id is known here, so CAMERA_MAC is null.
        queueBaseModelRequest(new StartFullDuplexRequest(groupId, cameraId), cameraExtras(null, cameraId));
    }

    @Override
    public void doEndFullDuplexRequest(int groupId, int cameraId) {
        queueBaseModelRequest(new EndFullDuplexRequest(groupId, cameraId), cameraExtras(null, cameraId));
    }

    /**
     * The preset is named in the request; databaseIdentifier only marks, in the extras, which stored camera it is for.
     */
    @Override
    public void doPanTiltPresetRequest(int groupId, String unitId, PanTiltPreset preset, String databaseIdentifier) {
        Bundle extras = cameraExtras(unitId, -1);
        // A literal key, not one of the public constants, so whoever reads it back must use the
        // same string.
        extras.putString("DATABASE_IDENTIFIER", databaseIdentifier);
        queueBaseModelRequest(new PanTiltPresetRequest(groupId, unitId, preset), extras);
    }

    @Override
    public void doRecordNowRequest(int groupId, String unitId) {
        // No int id is available here, so CAMERA_ID is -1.
        queueBaseModelRequest(new RecordNowRequest(groupId, unitId), cameraExtras(unitId, -1));
    }

    /**
     * The whole list is always asked for; which cameras show is decided on the reply.
     */
    @Override
    public void doCameraListRequest(int groupId, String unitId, boolean displayAll) {
        // Only groupId goes into the request, and it carries no extras.
        queueBaseModelRequest(new GetCameraListRequest(groupId));
    }

    @Override
    public boolean isUpdateRelevant(String requestClass) {
        // An exact string match on canonical class names. A request class not named in the list,
        // including a subclass of a listed one, yields false.
        return RELEVANT_REQUESTS.contains(requestClass);
    }

    /**
     * Contains each request class queued above. Adding a new request type here keeps
     * isUpdateRelevant in step. Lookups are linear, and order does not matter.
     */
    private static final List<String> RELEVANT_REQUESTS = Arrays.asList(
            SetCameraLightStateRequest.class.getCanonicalName(),
            GetCameraLightStateRequest.class.getCanonicalName(),
            WakeUpDeviceRequest.class.getCanonicalName(),
            GetLiveVideoStreamRequest.class.getCanonicalName(),
            GetOpenEyeStreamPropertiesRequest.class.getCanonicalName(),
            CenterCameraRequest.class.getCanonicalName(),
            SetCameraResolutionRequest.class.getCanonicalName(),
            EnhanceCameraRequest.class.getCanonicalName(),
            UnenhanceCameraRequest.class.getCanonicalName(),
            StartSirenRequest.class.getCanonicalName(),
            StopSirenRequest.class.getCanonicalName(),
            GetAllSirenDevicesRequest.class.getCanonicalName(),
            GetSeasonalOverlayDataRequest.class.getCanonicalName(),
            StartFullDuplexRequest.class.getCanonicalName(),
            EndFullDuplexRequest.class.getCanonicalName(),
            PanTiltPresetRequest.class.getCanonicalName(),
            RecordNowRequest.class.getCanonicalName(),
            GetCameraListRequest.class.getCanonicalName());
}
