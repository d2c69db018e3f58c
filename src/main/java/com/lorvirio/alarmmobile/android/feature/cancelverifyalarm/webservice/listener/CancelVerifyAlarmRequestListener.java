/*
 * Handles a successful cancel/verify alarm response. It copies the response's cancelable alarm
 * into the application's cached GetCancelVerifyAlarmResponse. It then either starts the polling
 * manager for this customer or passes the response to the base listener's handling.
 */
package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.listener;

import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.request.CancelVerifyAlarmRequest;
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.response.CancelVerifyAlarmResponse;
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.response.GetCancelVerifyAlarmResponse;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.api.AlarmApplication;

public class CancelVerifyAlarmRequestListener extends BaseModelRequestListener<CancelVerifyAlarmResponse> {

    /**
     * Set once in the constructor and read only when polling starts, where it is passed unchanged
     * to the polling manager.
     */
    private boolean mIsVerify;

    public CancelVerifyAlarmRequestListener(CancelVerifyAlarmRequest request, AlarmApplication application, boolean isVerify) {
        super(request, application);
        mIsVerify = isVerify;
    }

    /**
     * The cache is written before the branch, so the cached alarm reflects this response whether
     * or not polling starts. Only the non-polling path reaches the parent's notifyTokenValid.
     */
    @Override
    protected void notifyTokenValid(CancelVerifyAlarmResponse response) {
        // Pass the data on to the corresponding caches/classes.
        mApplication.getCachedResponse(GetCancelVerifyAlarmResponse.class).setCancelableAlarm(response.getCancelableAlarm());

        if (response.shouldPoll()) {
            // Poll for change.
            mApplication.getUberPollingManager().startPollingCancelVerifyAlarm(getCustomerId(), mIsVerify);
        } else {
            // Otherwise let the parent handle it.
            super.notifyTokenValid(response);
        }
    }
}
