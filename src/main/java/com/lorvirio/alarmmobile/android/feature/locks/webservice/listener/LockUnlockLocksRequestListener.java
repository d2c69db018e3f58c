/*
 * Handles the reply to a lock or unlock request by handing the requested lock ids, target state,
 * customer id and origin tag to the application's polling manager once the token is valid. The
 * ids, state and origin are kept from construction only for that call.
 */
package com.lorvirio.alarmmobile.android.feature.locks.webservice.listener;

import com.lorvirio.alarmmobile.android.feature.locks.webservice.response.LockUnlockLocksResponse;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;

import java.util.ArrayList;

public class LockUnlockLocksRequestListener extends BaseModelRequestListener<LockUnlockLocksResponse>
{
    private final ArrayList<Integer> mLockIds;
    private final int mDesiredState;
    private final String mComingFrom;

    public LockUnlockLocksRequestListener(BaseTokenRequest tokenRequest, AlarmApplication applicationContext, ArrayList<Integer> lockIds, int desiredState, String comingFrom)
    {
        super(tokenRequest, applicationContext);

        mLockIds = lockIds;
        mDesiredState = desiredState;
        mComingFrom = comingFrom;
    }

    @Override
    protected void notifyTokenValid(LockUnlockLocksResponse response)
    {
        // The base handling runs only when the response carries an error message, while polling
        // below starts in both cases.
        if (!StringUtils.isNullOrEmpty(response.getErrorMessage()))
        {
            super.notifyTokenValid(response);
        }

        mApplication.getUberPollingManager().startPollingLocks(mLockIds, mDesiredState, getCustomerId(), mComingFrom);
    }

    @Override
    protected void doRequestFinished()
    {
    }
}
