/*
 * Turns thermostat commands into web requests that are queued on the request processor, each with
 * a listener that handles its response. Both mode-change overloads end in the same path: the
 * state-based overload builds a SetThermostatModeRequest and hands it to the request-based one,
 * which logs analytics, attaches the listener and queues the request. isUpdateRelevant decides
 * which response names count as updates for this client.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.client;

import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.listener.SetThermostatModeRequestListener;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.listener.ThermostatsListRequestListener;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.SetThermostatModeRequest;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.ThermostatsListRequest;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.model.feature.thermostat.ThermostatStateItem;

public class ThermostatClientImpl extends AlarmClientImpl implements ThermostatClient {
    /**
     * When true, dashboard responses also count as relevant updates, not just thermostat list
     * responses.
     */
    private final boolean mShouldReceiveDashboardUpdates;

    public ThermostatClientImpl(AlarmApplication alarmApplication, IRequestProcessor alarmRequestService, AlarmClientListener clientListener, boolean shouldReceiveDashboardUpdates) {
        super(alarmApplication, alarmRequestService, clientListener);
        mShouldReceiveDashboardUpdates = shouldReceiveDashboardUpdates;
    }

    /**
     * Does the same as the four-argument constructor, and also sets the inherited
     * mViewMetricLocation that setThermostatModeRequest passes to analytics logging.
     */
    public ThermostatClientImpl(AlarmApplication alarmApplication, IRequestProcessor alarmRequestService, AlarmClientListener clientListener, boolean shouldReceiveDashboardUpdates, String viewMetricLocation) {
        this(alarmApplication, alarmRequestService, clientListener, shouldReceiveDashboardUpdates);
        mViewMetricLocation = viewMetricLocation;
    }

    @Override
    public boolean isUpdateRelevant(String responseName) {
        // Matches on the fully qualified class name. A thermostat list response is always
        // relevant, and a dashboard response is relevant only when mShouldReceiveDashboardUpdates
        // is set. For example, with the flag false, the DashboardRequest name returns false.
        return responseName.equals(ThermostatsListRequest.class.getCanonicalName()) ||
                (mShouldReceiveDashboardUpdates && responseName.equals(DashboardRequest.class.getCanonicalName()));
    }

    @Override
    public void setThermostatModeRequest(SetThermostatModeRequest request, ThermostatStateItem oldState, int originalSystemId, String comingFrom) {
        // Analytics are logged before the request is queued, so the event is recorded whatever the
        // later response turns out to be.
        ADCAnalyticsUtilsActions.logThermostatEvent(oldState, mViewMetricLocation);
        request.setListener(new SetThermostatModeRequestListener(request, mAlarmApplication, originalSystemId, oldState, comingFrom));
        mRequestProcessor.queueRequest(request);
    }

    @Override
    public void setThermostatModeRequest(int systemId, int deviceId, boolean heaterOnly, ThermostatStateItem newState, String comingFrom, boolean isRecurring) {
        // With heaterOnly, the heater setback fills both setback arguments of the request.
        // Otherwise the heater and AC setbacks are sent separately. The result goes through the
        // request-based overload, so logging and listener setup happen in one place.
        setThermostatModeRequest(
                heaterOnly
                        ? new SetThermostatModeRequest(systemId, deviceId, newState.getTemperatureMode(), newState.getProgrammingMode(),
                        newState.getHeaterSetBack(), newState.getHeaterSetBack(), isRecurring)
                        : new SetThermostatModeRequest(systemId, deviceId, newState.getTemperatureMode(), newState.getProgrammingMode(),
                        newState.getHeaterSetBack(), newState.getAcSetBack(), isRecurring),
                newState, deviceId, comingFrom);
    }

    @Override
    public void getThermostatListRequest(int systemId, boolean syncSystems, boolean showLoadingModal) {
        // Each call builds a fresh request and listener, and the listener is given the request it
        // belongs to.
        ThermostatsListRequest thermostatsListRequest = new ThermostatsListRequest(systemId, syncSystems, showLoadingModal);
        thermostatsListRequest.setListener(new ThermostatsListRequestListener(thermostatsListRequest, mAlarmApplication, "Thermostats", true));
        mRequestProcessor.queueRequest(thermostatsListRequest);
    }
}
