package com.lorvirio.alarmmobile.android.feature.lights.client;

import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;

import java.util.List;

public interface LightClient extends AlarmClient
{
    /**
     * Sends the light's current on state and level (already set on the item) for the customer.
     * With shouldRefreshList the lights list is requested again once the command is queued.
     */
    void turnLightOnOffWithDimming(int customerId, LightItem light, boolean shouldRefreshList);

    /**
     * Turns all the given lights on or off in one command, each at its current level (a dimmable
     * light at level 0 that is turned on goes to 100).
     */
    void turnLightsOnOff(int customerId, List<LightItem> lights, boolean turnOn);
}
