/*
 * Starts polling of the given temperature sensor ids once a thermostat-list request comes back
 * with a valid token. The response body is ignored: only the ids supplied at construction and the
 * customer id from the base listener reach the polling manager.
 */
package com.lorvirio.alarmmobile.android.feature.temperaturesensors.webservice.listener;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;

import java.util.ArrayList;

public class TemperatureSensorsRequestListener extends BaseModelRequestListener<GetThermostatsListResponse> {
    /**
     * Stored as passed in and handed to the polling manager on each valid response.
     */
    private final ArrayList<Integer> mThermostatSensorsIds;

    public TemperatureSensorsRequestListener(BaseTokenRequest<GetThermostatsListResponse> originalRequest, AlarmApplication application, ArrayList<Integer> thermostatSensorsIds, IMultiSystemAccessManager multiSystemAccessManager) {
        // An empty Bundle is supplied because this listener passes no extra arguments.
        super(originalRequest, application, new Bundle(), multiSystemAccessManager);
        mThermostatSensorsIds = thermostatSensorsIds;
    }

    @Override
    protected void notifyTokenValid(GetThermostatsListResponse getThermostatsListResponse) {
        mApplication.getUberPollingManager().startPollingTemperatureSensors(mThermostatSensorsIds, getCustomerId());
    }
}
