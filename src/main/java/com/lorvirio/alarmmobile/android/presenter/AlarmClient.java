package com.lorvirio.alarmmobile.android.presenter;

import android.os.Bundle;

import com.lorvirio.alarmmobile.core.businessobject.HttpException;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

/**
 * Contract between a presenter's client and the backend. Requests are queued through it, and
 * backend events come back to the view through AlarmClientListener. Registration decides whether
 * the client receives those events.
 */
public interface AlarmClient {

    /**
     * Queues a basic request.
     *
     * @param baseModelRequest The request object to queue
     *
     * @param <T> The response type of the request to queue
     */
    <T extends BaseResponse> void queueBaseModelRequest(BaseTokenRequest<T> baseModelRequest);

    /**
     * Tells the manager to begin listening for updates from the backend.
     */
    void registerAsDelegate();

    /**
     * Tells the manager to stop listening for updates from the backend.
     */
    void unregisterFromDelegates();

    /**
     * Callbacks implemented on the view side. Update, polling and finish callbacks carry the
     * Bundle tied to their request. Failure and no-connection callbacks carry the request itself
     * instead. A retry is identified only by the request token string, so the listener must be
     * able to map that token back to a request.
     */
    interface AlarmClientListener {
        /**
         * An update has been received from the backend that is associated with the request's
         *   view metric location that is relevant to the notified view.
         *
         * @param response The response containing the updated data that is relevant for
         *                               the notified view.
         *
         * @param extraData Any extra data you have associated with this request that needs to
         *                  persist across the request's lifespan.
         *
         * @param <T> Response type ofthe update
         */
        <T extends BaseResponse> void onUpdate(T response,
                                               Bundle extraData);

        /**
         * Continuous polling of the client has started
         *
         * @param extraData Any extra data you have associated with this request that needs to
         *                  persist across the request's lifespan.
         */
        void onPollingStarted(Bundle extraData);

        /**
         * Continuous polling of the client has continued successfully
         *
         * @param response The base model polling response
         * @param extraData Any extra data you have associated with this request that needs to
         *                  persist across the request's lifespan.
         * @param <T> Response type ofthe update
         */
        <T extends BaseResponse> void onUberPollingSucceeded(T response, Bundle extraData);

        /**
         * Continuous polling of the client has timed out
         *
         * @param response The response that timed out while being polled
         * @param extraData Any extra data you have associated with this request that needs to
         *                  persist across the request's lifespan.
         * @param <T> Response type ofthe update
         */
        <T extends BaseResponse> void onUberPollingTimeout(T response, Bundle extraData);

        /**
         * Any {@link BaseTokenRequest}s that have the manager as their update provider will
         *   notify their listener of its finish state when the request finishes. This is useful
         *   for cleaning up views paramterized by the data within the request, such as progress
         *   dialogs.
         *
         * @param extraData Any extra data you have associated with this request that needs to
         *                  persist across the request's lifespan.
         */
        void onRequestFinished(Bundle extraData);

        /**
         * If a request fails for some reason, this method will be called
         *
         * @param request The request that failed.
         * @param e The reason that the request failed.
         *
         * @param <T> The type of request that failed.
         */
        <T extends BaseRequest<?>> void onRequestFailed(T request, HttpException e);

        /**
         * This is called when the user presses the retry button on the connection-lost dialog
         *   box.
         *
         * @param requestId The request token retained from the user, allowing the retry to
         *                  know which request is being retried.
         */
        void onRetryDialogConfirmed(String requestId);

        /**
         * Notifies the listener that there is no connectivity. Allows for views to be grayed out
         *   or special effects to be applied.
         *
         * @param request The request being made while the connectivity was lost.
         * @param <T> The type of request that was being submitted.
         */
        <T extends BaseRequest> void onNoConnection(T request);
    }

    /**
     * Allows the view to tell the client what the view metric location is when persisting data
     * from the view to the client
     *
     * @param viewMetricLocation The metric location to set.
     */
    void setViewMetricLocation(String viewMetricLocation);
}
