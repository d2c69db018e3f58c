package com.lorvirio.alarmmobile.android.presenter.doorbell;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;

import java.util.ArrayList;

/**
 * Client of the doorbell screens: the customer's doorbell cameras and waking up the ones that run
 * on battery.
 */
public interface DoorbellClient extends AlarmClient {

    void getDoorbellCameraList(int customerId);

    /**
     * Asks for the list with the largest video size this device can show.
     */
    void getDoorbellCameraList(int customerId, int maxHeight, int maxWidth);

    void sendWakeUpDeviceRequest(int customerId, ArrayList<Integer> deviceIds);
}
