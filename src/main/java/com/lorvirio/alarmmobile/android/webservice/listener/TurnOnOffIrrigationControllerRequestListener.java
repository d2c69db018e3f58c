/*
 * Starts polling an irrigation controller after a request to switch it on or off. The desired
 * state, controller id and caller tag are given at construction and passed to the polling manager
 * unchanged; the request is accepted as any BaseTokenRequest typed to this response.
 */
package com.lorvirio.alarmmobile.android.webservice.listener;

import com.lorvirio.alarmmobile.android.webservice.response.TurnOnOffIrrigationControllerResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;

public class TurnOnOffIrrigationControllerRequestListener extends BaseModelRequestListener<TurnOnOffIrrigationControllerResponse> {

    private final int mControllerId;
    private final int mDesiredState;
    private final String mComingFrom;

    public TurnOnOffIrrigationControllerRequestListener(BaseTokenRequest<TurnOnOffIrrigationControllerResponse> turnOnOffIrrigationControllerRequest, AlarmApplication application,
                                                        int controllerId, int desiredState, String comingFrom) {
        super(turnOnOffIrrigationControllerRequest, application);
        mControllerId = controllerId;
        mDesiredState = desiredState;
        mComingFrom = comingFrom;
    }

    @Override
    protected void notifyTokenValid(TurnOnOffIrrigationControllerResponse response) {
        // mDesiredState is passed on as a raw int, and this class does not check its range.
        mApplication.getUberPollingManager().startPollingTurnOnOffIrrigationController(getCustomerId(), mControllerId, mDesiredState, mComingFrom);
    }

    @Override
    protected void doRequestFinished() {

    }
}
