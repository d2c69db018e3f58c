/*
 * Queues garage web requests through the base client's queueBaseModelRequest. The list request is
 * always for the application's selected customer. A command is first logged to analytics with
 * mViewMetricLocation. It is then sent for exactly one device, with an
 * OpenCloseGarageDoorsRequestListener attached. isUpdateRelevant names the two request classes
 * whose updates concern this client.
 */
package com.lorvirio.alarmmobile.android.feature.garage.client;

import com.lorvirio.alarmmobile.android.feature.garage.webservice.listener.OpenCloseGarageDoorsRequestListener;
import com.lorvirio.alarmmobile.android.feature.garage.webservice.request.GarageDoorsListRequest;
import com.lorvirio.alarmmobile.android.feature.garage.webservice.request.OpenCloseGarageDoorsRequest;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

import java.util.ArrayList;

public class GarageClientImpl extends AlarmClientImpl implements GarageClient {

    public GarageClientImpl(AlarmApplication alarmApplication, IRequestProcessor requestProcessor, AlarmClient.AlarmClientListener listener) {
        super(alarmApplication, requestProcessor, listener);
    }
	
	/**
	 * Chains to the three-argument constructor, then sets mViewMetricLocation, which
	 * openCloseSingleGarageDoor passes to analytics. The three-argument constructor leaves that
	 * field untouched.
	 */
	public GarageClientImpl(AlarmApplication alarmApplication,
							IRequestProcessor requestProcessor,
							AlarmClient.AlarmClientListener listener,
							String viewMetricLocation) {
		this(alarmApplication, requestProcessor, listener);
		mViewMetricLocation = viewMetricLocation;
	}

    @Override
    public void getGarageDoorsList() {
        // Uses the application's selected customer id rather than one supplied by the caller.
        queueBaseModelRequest(new GarageDoorsListRequest(mAlarmApplication.getSelectedCustomerId()));
    }

    @Override
    public void openCloseSingleGarageDoor(int command, int customerId, int deviceId, boolean shouldNotify) {
        ADCAnalyticsUtilsActions.logGarageDoorEvent(command, mViewMetricLocation);
        // The request takes a list of devices; here it always holds the single deviceId.
        ArrayList<Integer> devicesList = new ArrayList<Integer>();
        devicesList.add(deviceId);
        OpenCloseGarageDoorsRequest request = new OpenCloseGarageDoorsRequest(customerId, devicesList, command, shouldNotify);
        // The same list instance goes to both the request and the listener. The listener is
        // labelled "Dashboard" whatever mViewMetricLocation holds.
        queueBaseModelRequest(request, new OpenCloseGarageDoorsRequestListener(request, mAlarmApplication, devicesList, command, "Dashboard"));
    }

    @Override
    public boolean isUpdateRelevant(String webRequestTokenClassCanonicalName) {
        // Matches the exact classes by canonical name, so a subclass of either request does not
        // match. A null argument throws NullPointerException, because equals is called on it.
        return webRequestTokenClassCanonicalName.equals(OpenCloseGarageDoorsRequest.class.getCanonicalName()) ||
                webRequestTokenClassCanonicalName.equals(GarageDoorsListRequest.class.getCanonicalName());
    }
}
