package com.lorvirio.alarmmobile.api;

import android.os.Bundle;

import com.lorvirio.alarmmobile.core.businessobject.HttpException;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

/**
 * A callback that is called by the Model to signal several UI events.
 */
public interface ModelDelegate {

    <T extends BaseRequest<?>> void onRequestFailed(T request, HttpException exception);

    /**
     * Called when a queued request has finished, either by success or failure.
     * @param state bundle containing the state information
     */
    void doRequestFinished(Bundle state);

    /**
     * Handles a response from the Model.
     *
     * @param responseData a BaseResponse returned with data.
     * @param state a State bundle to capture state information.
     */
    <T extends BaseResponse> void handleUpdate(T responseData, Bundle state);

    /**
     * Determine if a given response is relevant to the current model.
     *
     * @param className name of the response class
     * @return true if the response is relevant
     */
    boolean isUpdateRelevant(String className);

    /**
     * Counterpart to uberPollingSucceeded and uberPollingTimedOut. Unlike those two, this start
     * callback gets only the state bundle and no response, since polling has not yet produced one.
     */
    void handlePollingStarted(Bundle state);

    /**
     * Called when polling requests have been successfully completed.
     */
    <T extends BaseResponse> void uberPollingSucceeded(T responseData, Bundle state);

    /**
     * Called when polling requests time out.
     *
     * @param responseData response data from the last attempt at polling.
     */
    <T extends BaseResponse> void uberPollingTimedOut(T responseData, Bundle state);

    <T extends BaseRequest<?>> void handleNoConnection(T responseData);

    /**
     * Delegate method to notify once a user confirms a retry dialog
     *
     * @param id Retry dialog identifier
     */
    void onRetryDialogConfirmed(String id);
}
