/*
 * Turns light commands into TurnLightsOnOffWithDimmingRequest objects and queues them through the
 * inherited queueBaseModelRequest. It handles one light or a list of lights. The single-light path
 * can also queue a LightsListRequest right after the command. isUpdateRelevant tells the base
 * class which finished requests concern this client, matched by class name.
 */
package com.lorvirio.alarmmobile.android.feature.lights.client;

import com.lorvirio.alarmmobile.android.feature.lights.webservice.request.LightsListRequest;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.android.webservice.request.TurnLightsOnOffWithDimmingRequest;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LightClientImpl extends AlarmClientImpl implements LightClient {

    public LightClientImpl(AlarmApplication alarmApplication, IRequestProcessor requestProcessor, AlarmClient.AlarmClientListener listener) {
        super(alarmApplication, requestProcessor, listener);
    }

    public LightClientImpl(AlarmApplication alarmApplication,
                           IRequestProcessor requestProcessor,
                           AlarmClient.AlarmClientListener listener,
                           String viewMetricLocation) {
        this(alarmApplication, requestProcessor, listener);
        // Delegates first, then overrides the inherited metric location.
        mViewMetricLocation = viewMetricLocation;
    }

    @Override
    public void turnLightOnOffWithDimming(int customerId, LightItem light, boolean shouldRefreshList) {
        // Sends one-element lists, so the id and the level share index 0. The on state is read
        // from the item as it is, so the caller must set it beforehand.
        TurnLightsOnOffWithDimmingRequest request = new TurnLightsOnOffWithDimmingRequest(customerId,
                Collections.singletonList(light.getLightId()), light.getLightOnState(),
                Collections.singletonList(light.getLightLevel()));
        queueBaseModelRequest(request);
        if (shouldRefreshList) {
            // Queued after the command, so the list request follows it in the queue.
            queueBaseModelRequest(new LightsListRequest(customerId));
        }
    }

    @Override
    public void turnLightsOnOff(int customerId, List<LightItem> lights, boolean turnOn) {
        // Kept parallel: index i of both lists belongs to lights[i].
        List<Integer> lightIds = new ArrayList<>();
        List<Integer> lightLevels = new ArrayList<>();
        for (LightItem light : lights) {
            // Changes each item in place. Example: turning on a dimmable light at level 0 sends
            // level 100. Turning off a light at 40 keeps and sends 40.
            if (turnOn && light.supportsDimming() && light.getLightLevel() == 0) {
                light.setLightLevel(100);
            }
            light.setLightOnState(turnOn);
            lightIds.add(light.getLightId());
            lightLevels.add(light.getLightLevel());
        }
        queueBaseModelRequest(new TurnLightsOnOffWithDimmingRequest(customerId, lightIds, turnOn, lightLevels));
    }

    @Override
    public boolean isUpdateRelevant(String webRequestTokenClassCanonicalName) {
        // Any other class name, or null, gives false.
        return TurnLightsOnOffWithDimmingRequest.class.getCanonicalName().equals(webRequestTokenClassCanonicalName) ||
                LightsListRequest.class.getCanonicalName().equals(webRequestTokenClassCanonicalName);
    }
}
