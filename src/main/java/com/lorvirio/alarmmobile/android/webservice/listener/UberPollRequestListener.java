/*
 * Adapts the generic request-listener callbacks for an uber poll request to an
 * UberPollResponseListener. A valid-token response goes straight through. Server errors and
 * unexpected errors run the base handling first and then notify the same listener. A reported
 * outage runs the base handling and is then passed on as an unexpected error.
 */
package com.lorvirio.alarmmobile.android.webservice.listener;

import com.lorvirio.alarmmobile.android.feature.uberpolling.UberPollResponseListener;
import com.lorvirio.alarmmobile.android.webservice.request.UberPollRequest;
import com.lorvirio.alarmmobile.android.webservice.response.UberPollResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;

/**
 * Listener for the uber poll.
 */
public class UberPollRequestListener extends BaseModelRequestListener<UberPollResponse> {

    private final UberPollResponseListener uberPollResponseListener;

    public UberPollRequestListener(UberPollRequest uberPollRequest, AlarmApplication application, UberPollResponseListener uberPollResponseListener) {
        super(uberPollRequest, application);
        this.uberPollResponseListener = uberPollResponseListener;
    }

    @Override
    protected void notifyTokenValid(UberPollResponse response) {
        uberPollResponseListener.notifyTokenValid(response);
    }

    @Override
    protected void notifyUnexpectedError() {
        super.notifyUnexpectedError();
        uberPollResponseListener.notifyUnexpectedError();
    }

    @Override
    protected void notifyServerError() {
        super.notifyServerError();
        uberPollResponseListener.notifyServerError();
    }

    @Override
    public void notifyOutageReported(String errorMessage) {
        // The outage message is not passed on; the feature listener only hears about an unexpected
        // error.
        super.notifyOutageReported(errorMessage);
        uberPollResponseListener.notifyUnexpectedError();
    }

    @Override
    public void addExtraData(String key, boolean value) {

        super.addExtraData(key, value);
    }
}
