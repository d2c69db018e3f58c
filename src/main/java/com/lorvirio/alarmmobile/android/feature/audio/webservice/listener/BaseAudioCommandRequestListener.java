/*
 * Base for audio command listeners. On a response with a valid token, the subclass first patches
 * the cached controllers response to reflect the command; then, if the request asked for it, the
 * subclass starts its matching poll. The view-update flag travels to those polls through
 * getPollingExtraData.
 */
package com.lorvirio.alarmmobile.android.feature.audio.webservice.listener;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.BaseAudioCommandRequest;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

public abstract class BaseAudioCommandRequestListener<R extends BaseAudioCommandRequest<T>, T extends BaseResponse> extends
        BaseModelRequestListener<T> {
    private boolean mShouldPoll;
    private boolean mShouldUpdateView;
    protected R mRequest;

    public BaseAudioCommandRequestListener(R request, AlarmApplication application) {
        // Defaults the view-update flag to true for commands that do not choose it.
        this(request, application, true);
    }

    public BaseAudioCommandRequestListener(R request, AlarmApplication application, boolean shouldUpdateView) {
        super(request, application);
        mRequest = request;
        // The decision to poll is read from the request once, at construction.
        mShouldPoll = request.shouldStartPolling();
        mShouldUpdateView = shouldUpdateView;
    }


    @Override
    protected void notifyTokenValid(T response) {
        // The cache is patched before the poll starts, and the response body itself is not read
        // here.
        updateCachedResponse(mRequest);
        if (mShouldPoll) {
            startPolling();
        }
    }

    @Override
    protected void doRequestFinished() {
    }

    protected abstract void startPolling();

    protected abstract void updateCachedResponse(final R request);

    /**
     * Builds a new bundle on each call, holding only the view-update flag under the key
     * EXTRA_SHOULD_UPDATE_VIEW.
     */
    protected Bundle getPollingExtraData(){
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_SHOULD_UPDATE_VIEW", mShouldUpdateView);
        return bundle;
    }
}
