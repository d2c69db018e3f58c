/*
 * Turns a start-irrigation-schedule reply into a polling job by handing the polling manager the
 * controller id, schedule id and caller tag given at construction. The request is accepted as any
 * BaseTokenRequest typed to this response, and doRequestFinished is left empty.
 */
package com.lorvirio.alarmmobile.android.webservice.listener;

import com.lorvirio.alarmmobile.android.webservice.response.StartIrrigationScheduleResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;

public class StartIrrigationScheduleRequestListener extends BaseModelRequestListener<StartIrrigationScheduleResponse> {

    private final String mScheduleId;
    private final String mComingFrom;
    private final int mControllerId;

    public StartIrrigationScheduleRequestListener(BaseTokenRequest<StartIrrigationScheduleResponse> request, AlarmApplication application,
                                                  int controllerId, String scheduleId, String comingFrom) {
        super(request, application);
        mControllerId = controllerId;
        mScheduleId = scheduleId;
        mComingFrom = comingFrom;
    }

    @Override
    protected void notifyTokenValid(StartIrrigationScheduleResponse response) {
        // The response object is ignored; only the customer id from the base listener and the
        // stored fields reach the polling manager.
        mApplication.getUberPollingManager().startPollingStartIrrigationScheduleController(getCustomerId(), mControllerId, mScheduleId, mComingFrom);
    }

    @Override
    protected void doRequestFinished() {

    }
}
