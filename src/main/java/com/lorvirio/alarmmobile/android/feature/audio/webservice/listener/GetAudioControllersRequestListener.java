/*
 * Listener for the controllers fetch. Depending on a flag fixed at construction, it either hands
 * the response to the default handling or starts the refreshed-devices polling instead.
 */
package com.lorvirio.alarmmobile.android.feature.audio.webservice.listener;

import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.GetAudioControllersRequest;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.api.AlarmApplication;

public class GetAudioControllersRequestListener extends
        BaseModelRequestListener<GetAudioControllersResponse> {

    /**
     * Fixed at construction, this flag picks one of the two paths for every response this listener
     * receives.
     */
    private final boolean mShouldBeginUberPolling;

    public GetAudioControllersRequestListener(final GetAudioControllersRequest request, AlarmApplication application, boolean shouldBeginUberPolling) {
        super(request, application);
        mShouldBeginUberPolling = shouldBeginUberPolling;
    }

    @Override
    protected void notifyTokenValid(final GetAudioControllersResponse response) {
        // When set, the response is not passed to the superclass at all. Polling starts for the
        // application's selected customer id rather than the listener's own customer id.
        if (mShouldBeginUberPolling) {
            mApplication.getUberPollingManager().startPollingRefreshedAudioDevices(mApplication.getSelectedCustomerId());
        } else {
            super.notifyTokenValid(response);
        }
    }

    @Override
    protected void doRequestFinished() {
    }
}
