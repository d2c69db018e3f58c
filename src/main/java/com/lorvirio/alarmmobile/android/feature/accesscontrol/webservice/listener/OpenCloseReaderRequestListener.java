/*
 * Request listener for a lock or unlock command on readers. It keeps the device ids, desired state
 * and source label, and when a response arrives with a valid token it starts reader polling for
 * those ids toward that state for the current customer.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.listener;

import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.webservice.response.OpenCloseReaderResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;

import java.util.ArrayList;

public class OpenCloseReaderRequestListener extends BaseModelRequestListener<OpenCloseReaderResponse> {

    /**
     * The caller's list is stored by reference, so any later change the caller makes to it is seen
     * when polling starts.
     */
    protected ArrayList<Integer> mDeviceIds;
    protected int mDesiredState;
    protected String mComingFrom;

    public OpenCloseReaderRequestListener(BaseTokenRequest fromRequest, AlarmApplication application,
                                          ArrayList<Integer> deviceIds, int desiredState, String comingFrom) {
        super(fromRequest, application);
        mDeviceIds = deviceIds;
        mDesiredState = desiredState;
        mComingFrom = comingFrom;
    }

    @Override
    protected void notifyTokenValid(OpenCloseReaderResponse response) {
        mApplication.getUberPollingManager().startPollingReaders(mDeviceIds, mDesiredState, getCustomerId(), mComingFrom);
    }

    @Override
    protected void doRequestFinished() {

    }
}
