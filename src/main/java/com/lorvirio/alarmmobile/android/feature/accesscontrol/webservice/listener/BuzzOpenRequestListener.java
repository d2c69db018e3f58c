/*
 * Request listener for a buzz-open command. It keeps the reader id and source label, and when a
 * response arrives with a valid token it asks the application's polling manager to start buzz-open
 * polling for that reader under the current customer.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.listener;

import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request.BuzzOpenReaderRequest;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.BuzzOpenReaderResponse;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.api.AlarmApplication;

public class BuzzOpenRequestListener extends BaseModelRequestListener<BuzzOpenReaderResponse> {

    /**
     * A buzz-open request covers one reader, so a single id is kept, unlike the list in the
     * lock/unlock listener.
     */
    protected int mDeviceId;
    protected String mComingFrom;

    public BuzzOpenRequestListener(BuzzOpenReaderRequest fromRequest, AlarmApplication application, int deviceId, String comingFrom) {
        super(fromRequest, application);
        mDeviceId = deviceId;
        mComingFrom = comingFrom;
    }

    @Override
    protected void notifyTokenValid(BuzzOpenReaderResponse response) {
        mApplication.getUberPollingManager().startPollingBuzzOpenReaders(mDeviceId, getCustomerId(), mComingFrom);
    }

    @Override
    protected void doRequestFinished() {

    }
}
