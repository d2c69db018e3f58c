/*
 * Declares the dashboard's client operations. These are loading the dashboard, switching a light
 * with dimming, sending an arming command with options and bypassed sensor ids, and requesting BAA
 * dashboard card data for one device.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.client;

import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum;

import java.util.ArrayList;
import java.util.Set;

public interface DashboardClient extends AlarmClient {
    void doGetDashboardRequest(int dashboardRequestId, boolean forceUpdate);

    void doTurnLightOnOffWithDimming(int deviceLightRequestId, LightItem device);

    void sendArmingCommand(int armingRequestId, ArmingStateEnum armingState,
                           Set<ArmingOptionEnum> armingOptions, ArrayList<Integer> bypassedSensorIds);

    void getBaaDashboardCardData(int deviceId);
}
