/*
 * Passes the reply to a submitted two-factor challenge code back to the application, together with
 * context captured when the request was made: a message text, a customer id and whether a new code
 * may be requested. Nothing is done when the request finishes.
 */
package com.lorvirio.alarmmobile.android.webservice.listener;

import com.lorvirio.alarmmobile.android.webservice.request.SubmitTwoFactorChallengeCodeRequest;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.model.shared.webservice.response.SubmitTwoFactorChallengeCodeResponse;

public class SubmitTwoFactorChallengeCodeRequestListener extends BaseTokenRequestListener<SubmitTwoFactorChallengeCodeResponse>
{
    private AlarmApplication mApplication;
    private String mMessageText;
    /**
     * Kept in this class rather than read from the base listener, so the application receives
     * exactly the value given at construction.
     */
    private int mCustomerId;
    private boolean mCanRequestNewTfaCode;

    public SubmitTwoFactorChallengeCodeRequestListener(AlarmApplication application, SubmitTwoFactorChallengeCodeRequest request, String messageText, int customerId, boolean canRequestNewTfaCode)
    {
        super(application, request);

        mApplication = application;
        mMessageText = messageText;
        mCustomerId = customerId;
        mCanRequestNewTfaCode = canRequestNewTfaCode;
    }

    @Override
    protected void notifyTokenValid(SubmitTwoFactorChallengeCodeResponse response)
    {
        mApplication.notifyTwoFactorResponseStatus(response, mMessageText, mCustomerId, mCanRequestNewTfaCode);
    }

    @Override
    protected void doRequestFinished() { }
}
