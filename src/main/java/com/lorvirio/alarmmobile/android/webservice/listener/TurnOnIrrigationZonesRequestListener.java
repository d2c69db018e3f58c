/*
 * Starts polling an irrigation controller after a request to turn on some of its zones. The
 * controller id, zone device ids and caller tag are stored at construction and handed to the
 * polling manager when notifyTokenValid runs.
 */
package com.lorvirio.alarmmobile.android.webservice.listener;

import com.lorvirio.alarmmobile.android.webservice.request.TurnOnIrrigationZonesRequest;
import com.lorvirio.alarmmobile.android.webservice.response.TurnOnIrrigationZonesResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;

import java.util.ArrayList;

public class TurnOnIrrigationZonesRequestListener extends BaseModelRequestListener<TurnOnIrrigationZonesResponse> {

    private final int mControllerId;
    private final String mComingFrom;
    /**
     * Only the reference is stored, so any change the caller later makes to this list is seen when
     * polling starts.
     */
    private final ArrayList<Integer> mDeviceIds;
    private final ArrayList<Integer> mDurations;

    public TurnOnIrrigationZonesRequestListener(TurnOnIrrigationZonesRequest request, AlarmApplication application, int controllerId, ArrayList<Integer> deviceIds,
                                                ArrayList<Integer> durations, String comingFrom) {
        super(request, application);
        mControllerId = controllerId;
        mDeviceIds = deviceIds;
        mDurations = durations;
        mComingFrom = comingFrom;
    }

    @Override
    protected void notifyTokenValid(TurnOnIrrigationZonesResponse response) {
        mApplication.getUberPollingManager().startPollingTurnOnIrrigationZonesController(getCustomerId(), mControllerId, mDeviceIds, mComingFrom);
    }

    @Override
    protected void doRequestFinished() {

    }
}
