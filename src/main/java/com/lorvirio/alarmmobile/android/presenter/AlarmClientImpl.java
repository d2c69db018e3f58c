/*
 * Queues requests through the injected request processor after attaching a listener, and relays
 * each model-delegate callback one-to-one to the single AlarmClientListener. registerAsDelegate
 * adds this client to the application's model delegates and unregisterFromDelegates removes it.
 * The model-request overloads all funnel into the four-argument form, which supplies defaults. The
 * sync response handler is built lazily from the same application and processor.
 */
package com.lorvirio.alarmmobile.android.presenter;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.api.ModelDelegate;
import com.lorvirio.alarmmobile.core.businessobject.HttpException;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.core.webservice.request.RequestListener;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

/**
 * <p/>
 * Holds the connection between an {@link AlarmPresenter} and the backend. It is instantiated with
 * the main {@link AlarmApplication} object, an {@link AlarmClient.AlarmClientListener} and the
 * application's {@link IRequestProcessor}.
 * <p/>
 * The client registers itself with the {@link AlarmApplication} as a {@link ModelDelegate} and
 * forwards the updates it receives to the {@link AlarmClient.AlarmClientListener}.
 * The application's {@link IRequestProcessor} is responsible for queueing the client's
 * requests.
 */
public abstract class AlarmClientImpl implements AlarmClient, ModelDelegate {

    /** The response handler to be used by this client  */
    protected CoroutinesSyncResponseHandler mCoroutinesSyncResponseHandler;

    /** The request processor **/
    protected IRequestProcessor mRequestProcessor;

    /** The application model */
    protected AlarmApplication mAlarmApplication;

    /** Metric location of the view */
    protected String mViewMetricLocation;

    /**
     * Receives every forwarded callback; it is not null-checked before use, so a null listener
     * makes any callback throw.
     */
    protected AlarmClientListener mAlarmClientListener;

    public AlarmClientImpl(AlarmApplication alarmApplication,
                           IRequestProcessor requestProcessor,
                           AlarmClientListener alarmClientListener) {
        mAlarmApplication = alarmApplication;
        mRequestProcessor = requestProcessor;
        mAlarmClientListener = alarmClientListener;
    }

    public void registerAsDelegate() {
        mAlarmApplication.addModelDelegate(this);
    }

    public void unregisterFromDelegates() {
        mAlarmApplication.removeModelDelegate(this);
    }

    /**
     * Unlike the model-request path, no default listener is created: the caller's listener is set
     * as given before the request is queued.
     */
    public <T> void queueBaseRequest(BaseRequest<T> baseRequest, RequestListener<T> listener) {

        baseRequest.setListener(listener);

        mRequestProcessor.queueRequest(baseRequest);
    }

    /**
     * A missing Bundle becomes a new empty one and a missing listener a default
     * BaseModelRequestListener, both filled in by the four-argument overload.
     */
    public <T extends BaseResponse> void queueBaseModelRequest(BaseTokenRequest<T> baseModelRequest) {
        queueBaseModelRequest(baseModelRequest, new Bundle());
    }

    public <T extends BaseResponse> void queueBaseModelRequest(BaseTokenRequest<T> baseModelRequest, Bundle extras) {
        queueBaseModelRequest(baseModelRequest, extras, null);
    }

    public <T extends BaseResponse> void queueBaseModelRequest(final BaseTokenRequest<T> baseModelRequest, BaseModelRequestListener<T> listener) {
        queueBaseModelRequest(baseModelRequest, new Bundle(), listener);
    }

    public <T extends BaseResponse> void queueBaseModelRequest(final BaseTokenRequest<T> baseModelRequest, Bundle extras, BaseModelRequestListener<T> listener) {

        // Extras only reach the default listener, so when a custom listener is passed they go
        // unused; for example queueBaseModelRequest(request, listener) creates an empty Bundle
        // that nothing reads.
        if (listener == null) {
            listener = new BaseModelRequestListener<>(baseModelRequest, mAlarmApplication, extras);
        }

        // Set before queueing so the request already carries its listener when the processor
        // receives it.
        baseModelRequest.setListener(listener);

        mRequestProcessor.queueRequest(baseModelRequest);
    }

    /**
     * These delegate callbacks pass their arguments straight to the listener, though names differ
     * between the two interfaces, for example handleNoConnection calls onNoConnection and
     * uberPollingTimedOut calls onUberPollingTimeout.
     */
    @Override
    public void handlePollingStarted(Bundle extraData) {
        mAlarmClientListener.onPollingStarted(extraData);
    }

    @Override
    public <T extends BaseResponse> void handleUpdate(T response, Bundle extraData) {
        mAlarmClientListener.onUpdate(response, extraData);
    }

    @Override
    public <T extends BaseResponse> void uberPollingSucceeded(T updatedResponse, Bundle extraData) {
        mAlarmClientListener.onUberPollingSucceeded(updatedResponse, extraData);
    }

    @Override
    public <T extends BaseResponse> void uberPollingTimedOut(T timedOutResponse, Bundle extraData) {
        mAlarmClientListener.onUberPollingTimeout(timedOutResponse, extraData);
    }

    @Override
    public void doRequestFinished(Bundle extraData) {
        mAlarmClientListener.onRequestFinished(extraData);
    }

    @Override
    public <T extends BaseRequest<?>> void onRequestFailed(T request, HttpException e) {
        mAlarmClientListener.onRequestFailed(request, e);
    }

    @Override
    public void onRetryDialogConfirmed(String requestToken) {
        mAlarmClientListener.onRetryDialogConfirmed(requestToken);
    }

    @Override
    public <T extends BaseRequest<?>> void handleNoConnection(T prospectiveRequest) {
        mAlarmClientListener.onNoConnection(prospectiveRequest);
    }

    @Override
    public void setViewMetricLocation(String viewMetricLocation) {
        mViewMetricLocation = viewMetricLocation;
    }

    public CoroutinesSyncResponseHandler getCoroutinesSyncResponseHandler() {
        // Created on the first call and reused afterwards, sharing this client's application and
        // request processor.
        if(mCoroutinesSyncResponseHandler == null) {
            mCoroutinesSyncResponseHandler = new CoroutinesSyncResponseHandler(mAlarmApplication, mRequestProcessor);
        }

        return mCoroutinesSyncResponseHandler;
    }

}
