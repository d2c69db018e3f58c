/*
 * Hands the result of a send-two-factor-code request to the application, along with a flag that
 * says whether the request was seamless. The two-argument constructor sets that flag to false, and
 * doRequestFinished does nothing.
 */
package com.lorvirio.alarmmobile.android.webservice.listener;

import com.lorvirio.alarmmobile.android.webservice.request.SendTwoFactorCodeRequest;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.model.shared.webservice.response.SendTwoFactorCodeResponse;

/**
 * Request Listener for {@link com.lorvirio.alarmmobile.android.webservice.request.SendTwoFactorCodeRequest}
 */
public class SendTwoFactorCodeRequestListener extends BaseTokenRequestListener<SendTwoFactorCodeResponse>
{

    /**
     * Set once in the constructor and passed unchanged to notifyTwoFactorCodeResponseStatus each
     * time a valid-token result arrives.
     */
    private boolean mSeamless;
    private AlarmApplication mApplication;

    public SendTwoFactorCodeRequestListener(AlarmApplication application, SendTwoFactorCodeRequest request){
        this(application, request, false);
    }

    public SendTwoFactorCodeRequestListener(AlarmApplication application,
                                            SendTwoFactorCodeRequest request, boolean isSeamless)
    {
        super(application, request);
        mApplication = application;
        mSeamless = isSeamless;
    }

    @Override
    protected void notifyTokenValid(SendTwoFactorCodeResponse response)
    {
        // The base listener decides when this hook runs; this override only forwards the response
        // and the seamless flag.
        mApplication.notifyTwoFactorCodeResponseStatus(response, mSeamless);
    }

    @Override
    protected void doRequestFinished() { }
}
