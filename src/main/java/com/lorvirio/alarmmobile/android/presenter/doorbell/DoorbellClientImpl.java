package com.lorvirio.alarmmobile.android.presenter.doorbell;

import com.lorvirio.alarmmobile.android.feature.video.webservice.request.WakeUpDeviceRequest;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.android.webservice.request.GetDoorbellCameraListRequest;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

import java.util.ArrayList;

/**
 * Sends the doorbell screens' requests: the doorbell camera list and the wake-up of battery
 * cameras. Their responses reach the listener through onUpdate.
 */
public class DoorbellClientImpl extends AlarmClientImpl implements DoorbellClient {

    public DoorbellClientImpl(final AlarmApplication alarmApplication,
                              final IRequestProcessor requestProcessor,
                              final AlarmClientListener listener) {
        super(alarmApplication, requestProcessor, listener);
    }

    @Override
    public void getDoorbellCameraList(int customerId) {
        queueBaseModelRequest(new GetDoorbellCameraListRequest(customerId));
    }

    @Override
    public void getDoorbellCameraList(int customerId, int maxHeight, int maxWidth) {
        queueBaseModelRequest(new GetDoorbellCameraListRequest(customerId, maxHeight, maxWidth));
    }

    @Override
    public void sendWakeUpDeviceRequest(int customerId, ArrayList<Integer> deviceIds) {
        queueBaseModelRequest(new WakeUpDeviceRequest(customerId, deviceIds));
    }

    /**
     * Only the responses of the two requests this client sends are relevant, matched by canonical
     * class name.
     */
    @Override
    public boolean isUpdateRelevant(String requestClassName) {
        return GetDoorbellCameraListRequest.class.getCanonicalName().equals(requestClassName)
                || WakeUpDeviceRequest.class.getCanonicalName().equals(requestClassName);
    }
}
