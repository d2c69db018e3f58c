/*
 * Sends lock web requests through the base client's queue. `getLocksList` asks for the locks of
 * the application's selected customer. `updateLockUnlockState` first logs an analytics event, then
 * wraps the single device id in a list. It queues a lock/unlock request with a listener that gets
 * the same request, list and state. `isUpdateRelevant` picks out updates tagged with the lock list
 * request's class.
 */
package com.lorvirio.alarmmobile.android.feature.locks.client;

import com.lorvirio.alarmmobile.android.feature.locks.webservice.listener.LockUnlockLocksRequestListener;
import com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LockUnlockLocksRequest;
import com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LocksListRequest;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

import java.util.ArrayList;

public class LockClientImpl extends AlarmClientImpl implements LockClient
{
    public LockClientImpl(AlarmApplication pAlarmApplication, IRequestProcessor pRequestProcessor, AlarmClient.AlarmClientListener pAlarmClientListener)
    {
        super(pAlarmApplication, pRequestProcessor, pAlarmClientListener);
    }

    /**
     * The view metric location is set after the base setup runs. It is later passed to analytics
     * in `updateLockUnlockState`, and the three-argument constructor does not set it.
     */
    public LockClientImpl(AlarmApplication pAlarmApplication, IRequestProcessor pRequestProcessor, AlarmClient.AlarmClientListener pAlarmClientListener, String pViewMetricLocation) {
        this(pAlarmApplication, pRequestProcessor, pAlarmClientListener);
        mViewMetricLocation = pViewMetricLocation;
    }

    @Override
    public boolean isUpdateRelevant(String pDebugTag)
    {
        // Relevance is decided by matching the tag to `LocksListRequest`'s canonical class name.
        // Calling `equals` on a null tag throws `NullPointerException`.
        return pDebugTag.equals(LocksListRequest.class.getCanonicalName());
    }

    @Override
    public void getLocksList()
    {
        // The customer comes from the application's current selection, not from a parameter.
        queueBaseModelRequest(new LocksListRequest(mAlarmApplication.getSelectedCustomerId()));
    }

    @Override
    public void updateLockUnlockState(int pNewState, int pCustomerId, int pDeviceId)
    {
        ADCAnalyticsUtilsActions.logLockEvent(pNewState, mViewMetricLocation);

        // The request takes a list of device ids, so the one device is wrapped. The same list goes
        // to the listener.
        ArrayList<Integer> deviceIds = new ArrayList<>();
        deviceIds.add(pDeviceId);
        LockUnlockLocksRequest request = new LockUnlockLocksRequest(pCustomerId, deviceIds, pNewState, true);
        // The listener gets the fixed label "Dashboard" no matter which view metric location was
        // set.
        queueBaseModelRequest(request, new LockUnlockLocksRequestListener(request, mAlarmApplication, deviceIds, pNewState, "Dashboard"));
    }
}
