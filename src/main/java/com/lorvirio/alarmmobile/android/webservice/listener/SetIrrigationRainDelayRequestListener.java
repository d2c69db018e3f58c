/*
 * When a rain-delay request for an irrigation controller returns, starts the polling manager
 * watching that controller for the requested delay. The controller id, duration and caller tag are
 * captured at construction and passed through unchanged, and nothing happens when the request
 * finishes.
 */
package com.lorvirio.alarmmobile.android.webservice.listener;

import com.lorvirio.alarmmobile.android.webservice.request.SetIrrigationRainDelayRequest;
import com.lorvirio.alarmmobile.android.webservice.response.SetIrrigationRainDelayResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;

public class SetIrrigationRainDelayRequestListener extends BaseModelRequestListener<SetIrrigationRainDelayResponse> {

    private final int mControllerId;
    private final int mDesiredDuration;
    private final String mComingFrom;

    public SetIrrigationRainDelayRequestListener(SetIrrigationRainDelayRequest request, AlarmApplication application, int controllerId, int desiredDuration,
                                                 String comingFrom) {
        super(request, application);
        mControllerId = controllerId;
        mDesiredDuration = desiredDuration;
        mComingFrom = comingFrom;
    }

    @Override
    protected void notifyTokenValid(SetIrrigationRainDelayResponse response) {
        // mApplication and getCustomerId come from BaseModelRequestListener; the response body
        // itself is never read.
        mApplication.getUberPollingManager().startPollingSetRainDelayIrrigationController(getCustomerId(), mControllerId, mDesiredDuration, mComingFrom);
    }

    @Override
    protected void doRequestFinished() {

    }
}
