/*
 * Handles the result of a seamless login request. On success it keeps the response, stores
 * permissions when the legal agreements are accepted and saves the session token. It then either
 * tells the app a challenge code is needed or passes the customer login info to the subclass's
 * finishSeamlessLogin. Lock-out, bad credentials and errors all go to the single
 * doSeamlessLoginFailure hook. The last response can be carried into a new listener through the
 * copy constructor, and cleared.
 */
package com.lorvirio.alarmmobile.android.feature.auth.login.webservice.listener;

import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.webservice.response.CustomerLoginInfo;
import com.lorvirio.alarmmobile.android.webservice.response.SeamlessLoginNewResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.api.AppInstanceHolder;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;

public abstract class SeamlessLoginRequestListener
        extends BaseLoginRequestListener<SeamlessLoginNewResponse> {

    /**
     * Null until a success arrives, and again after clearLastResponse.
     */
    protected SeamlessLoginNewResponse mLastResponse = null;

    public SeamlessLoginRequestListener() {
        // Empty constructor
    }

    /**
     * Copy constructor; copies the last response.
     */
    public SeamlessLoginRequestListener(SeamlessLoginRequestListener lastListener) {
        // A null lastListener throws NullPointerException here.
        mLastResponse = lastListener.mLastResponse;
    }

    public SeamlessLoginNewResponse getLastResponse() {
        return mLastResponse;
    }

    public void clearLastResponse() {
        mLastResponse = null;
    }

    @Override
    protected void doLoginSuccess(SeamlessLoginNewResponse response) {
        // Stored before any branch, so getLastResponse returns it even while a challenge code is
        // still pending.
        mLastResponse = response;

        AlarmApplication app = new AppInstanceHolder().getAppInstance();

        // Only persist customer permissions / enterprise properties if
        // the legal agreements have been accepted.
        if (response.hasAcceptedLegalAgreements()) {
            new MultiSystemAccessManager().persist(
                    response.getDefaultCustomerId(),
                    response.getCustomerPermissions(),
                    response.getEnterpriseProperties());
        }

        // Save the SessionToken
        RequestProcessor rp = new RequestProcessor();
        // Saved in both branches, before the challenge-code check.
        rp.setSessionToken(response.getSessionToken());

        // Check if Challenge Code is required
        if (response.isChallengeCodeRequired()) {
            // Notify the User interface that they need to submit a Challenge Code
            app.notifyChallengeCodeRequired(
                    response.getDefaultCustomerId(),
                    response.getTfaInstructionsText(),
                    response.canRequestNewTfaCode());
        } else {
            // Reached only when no challenge code is required, so finishSeamlessLogin never runs
            // for a login still waiting on two-factor input.
            finishSeamlessLogin(response.getCustomerLoginInfo());
        }
    }

    /**
     * Shared failure hook that the lock-out, bad-credential and error callbacks below all forward
     * to.
     */
    protected abstract void doSeamlessLoginFailure();

    protected abstract void finishSeamlessLogin(CustomerLoginInfo customerLoginInfo);

    @Override
    protected void doLockedOut() {
        doSeamlessLoginFailure();
    }

    @Override
    protected void doLoginBadCredentials() {
        doSeamlessLoginFailure();
    }

    @Override
    protected void doLoginError() {
        doSeamlessLoginFailure();
    }
}
