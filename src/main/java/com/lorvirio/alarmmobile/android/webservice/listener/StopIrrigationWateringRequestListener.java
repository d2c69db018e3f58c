/*
 * After a stop-watering request, asks the polling manager to start polling the given controller,
 * tagged with where the request came from; the request-finished hook does nothing.
 */
package com.lorvirio.alarmmobile.android.webservice.listener;

import com.lorvirio.alarmmobile.android.webservice.request.StopIrrigationWateringRequest;
import com.lorvirio.alarmmobile.android.webservice.response.StopIrrigationWateringResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;

public class StopIrrigationWateringRequestListener extends BaseModelRequestListener<StopIrrigationWateringResponse> {

    private final int mControllerId;
    private final String mComingFrom;

    public StopIrrigationWateringRequestListener(StopIrrigationWateringRequest request, AlarmApplication application, int controllerId, String comingFrom) {
        super(request, application);
        mControllerId = controllerId;
        mComingFrom = comingFrom;
    }

    @Override
    protected void notifyTokenValid(StopIrrigationWateringResponse response) {
        // Only the stored controller id, the caller tag and the base listener's customer id are
        // used; the response is not inspected.
        mApplication.getUberPollingManager().startPollingStopWateringIrrigationController(getCustomerId(), mControllerId, mComingFrom);
    }

    @Override
    protected void doRequestFinished() {

    }
}
