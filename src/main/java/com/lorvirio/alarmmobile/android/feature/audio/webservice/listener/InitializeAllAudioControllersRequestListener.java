/*
 * Listener for the request that initializes all audio controllers; on a valid response it only
 * starts the initialize-controllers polling.
 */
package com.lorvirio.alarmmobile.android.feature.audio.webservice.listener;

import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.InitializeAllAudioControllersRequest;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.InitializeAllAudioControllersResponse;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.api.AlarmApplication;

public class InitializeAllAudioControllersRequestListener extends BaseModelRequestListener<InitializeAllAudioControllersResponse> {

    public InitializeAllAudioControllersRequestListener(InitializeAllAudioControllersRequest request, AlarmApplication application) {
        super(request, application);
    }

    @Override
    protected void notifyTokenValid(InitializeAllAudioControllersResponse response) {
        // The response body is not read; only the customer id is passed on to the poll.
        mApplication.getUberPollingManager().startPollingInitializeAudioControllers(getCustomerId());
    }

    @Override
    protected void doRequestFinished() {
    }
}
