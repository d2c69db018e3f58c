/*
 * Sends one smart schedule preset of a thermostat to the server and tells the client framework
 * which replies this client cares about. setThermostatSetpointPresetsRequest builds a
 * SetThermostatSetpointPresetsRequest from the preset, attaches a BaseModelRequestListener bound
 * to that request and the application, and queues it on the shared request processor. Replies are
 * matched against isUpdateRelevant by the canonical class name of the request type. The
 * constructor flag, fixed for the client's lifetime, decides whether thermostat list replies also
 * match.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.client;

import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.HeatAndCoolPresetCollection;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.SetThermostatSetpointPresetsRequest;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.ThermostatsListRequest;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.SetThermostatSetpointPresetsResponse;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

/**
 * Queues the preset requests on the request processor, each with a model listener.
 */
public class ThermostatSchedulesClientImpl extends AlarmClientImpl implements ThermostatSchedulesClient {

    /**
     * When true, thermostat list responses count as relevant updates as well as preset replies.
     */
    private final boolean mShouldReceiveThermostatListUpdates;

    public ThermostatSchedulesClientImpl(AlarmApplication alarmApplication, IRequestProcessor alarmRequestService, AlarmClientListener clientListener, boolean shouldReceiveThermostatListUpdates) {
        super(alarmApplication, alarmRequestService, clientListener);
        // Final and set only here, so the set of relevant replies never changes after
        // construction.
        mShouldReceiveThermostatListUpdates = shouldReceiveThermostatListUpdates;
    }

    @Override
    public boolean isUpdateRelevant(String responseName) {
        // Names are compared with canonical class names of the request classes. With the flag
        // false, a ThermostatsListRequest reply returns false even though its name is known.
        return responseName.equals(SetThermostatSetpointPresetsRequest.class.getCanonicalName()) ||
                (mShouldReceiveThermostatListUpdates && responseName.equals(ThermostatsListRequest.class.getCanonicalName()));
    }

    /**
     * A preset without a heat or cool setpoint sends 0 for the missing one.
     */
    @Override
    public void setThermostatSetpointPresetsRequest(int systemId, int thermostatId, int setpointType, HeatAndCoolPresetCollection preset, String tempSensorIds) {
        // Both getters return boxed Doubles; for example, a preset with heat 68.0 and no cool
        // value is sent as heat 68.0 and cool 0.0.
        Double heatSetpoint = preset.getHeatPresetValue();
        Double coolSetpoint = preset.getCoolPresetValue();
        SetThermostatSetpointPresetsRequest request = new SetThermostatSetpointPresetsRequest(systemId, thermostatId, setpointType,
                heatSetpoint != null ? heatSetpoint : 0.0, coolSetpoint != null ? coolSetpoint : 0.0, tempSensorIds);
        // Each call builds a new request with its own listener; nothing from earlier calls is kept
        // on this client.
        request.setListener(new BaseModelRequestListener<SetThermostatSetpointPresetsResponse>(request, mAlarmApplication));
        mRequestProcessor.queueRequest(request);
    }
}
