/*
 * Repeats a request on a timer until a response reports a finished state or polling is stopped,
 * acting as the AlarmClient listener for that request. startPolling resets state and fires the
 * first request through ClientPollerBehavior.performBehavior. onUpdate records the state from each
 * response, and onRequestFinished posts the next run on the Handler after the polling interval. A
 * request goes out only when the interval has passed since the last one, and no-connection
 * callbacks count toward a retry limit. Call setHandler before polling, since without a handler no
 * follow-up run is scheduled.
 */
package com.lorvirio.alarmmobile.android.util;

import android.os.Bundle;
import android.os.Handler;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.core.businessobject.HttpException;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.Locale;

public class AlarmClientPoller implements AlarmClient.AlarmClientListener
{
    /**
     * onNoConnection counts toward this limit. Once it is reached, onRequestFinished stops
     * scheduling and the next no-connection call reports onMaxRetriesReached.
     */
    private static final int MAX_RETRIES = 10;

    private final ClientPollerBehavior mPollerListener;
    private int mRetryCount;
    /**
     * Zero means no request has been sent yet, which makes the next staleness check pass.
     */
    private long mTimeLastRequestSent;
    /**
     * In milliseconds. It is both the delay between runs and the minimum gap between sent
     * requests.
     */
    private int mPollingInterval = 10 * 1000; //10 Seconds
    private Handler mHandler;
    private boolean mKeepPolling = true;
    private PollingState mOldState;
    private PollingState mCurrentState = mOldState = PollingState.ONGOING;

    public AlarmClientPoller(ClientPollerBehavior pollerListener)
    {
        mPollerListener = pollerListener;
    }

    public void startPolling()
    {
        mKeepPolling = true;
        // Resetting to 0 makes isRequestStale true, so the first request goes out immediately even
        // if one was sent moments ago.
        mTimeLastRequestSent = 0;
        mRetryCount = 0;
        mCurrentState = PollingState.ONGOING;
        BaseLogger.d("startPolling");
        performBehaviour();
    }

    public void stopPolling()
    {
        BaseLogger.d("stopPolling");
        mKeepPolling = false;
        // A null token removes every pending callback and message on this handler, including ones
        // posted by other code if the handler is shared.
        if(mHandler != null) mHandler.removeCallbacksAndMessages(null);
    }

    private boolean shouldKeepPolling()
    {
        BaseLogger.d("Current state = " + mCurrentState);

        if (!mKeepPolling)
        {
            return false;
        }

        // FINISHED is the only state not listed, so it alone ends polling; FINISHED_WITH_ERRORS
        // keeps polling.
        switch (mCurrentState)
        {
            case NOT_STARTED:
            case NO_ITEMS:
            case ONGOING:
            case ONGOING_WITH_ERRORS:
            case FINISHED_WITH_ERRORS:
                return true;
        }

        return false;
    }

    private void performBehaviour()
    {
        // With the 10 s default, a request sent at t=5000 and asked for again at t=8000 gives
        // 3000, which is not above 10000, so nothing is sent.
        if(isRequestStale())
        {
            BaseLogger.d("Sending Request");
            mTimeLastRequestSent = System.currentTimeMillis();
            mPollerListener.performBehavior();
        }
    }

    private boolean isRequestStale()
    {
        return System.currentTimeMillis() - mTimeLastRequestSent > mPollingInterval;
    }

    private void pollIfNeeded(long delay)
    {
        BaseLogger.d("In pollIfNeeded with delay " + delay);

        // Without a handler the chain ends after the current request.
        if(shouldKeepPolling() && mHandler != null)
        {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    performBehaviour();
                }
            }, delay);
        }
    }

    @Override
    public <T extends BaseResponse> void onUpdate(T response, Bundle data)
    {
        BaseLogger.d("In onUpdate - Resetting retry count.");
        mOldState = mCurrentState;
        // The behavior decides the state, and shouldKeepPolling reads it before each reschedule.
        mCurrentState = mPollerListener.getPollingStateFromResponse(response);
        mRetryCount = 0;
    }

    @Override
    public void onRequestFinished(Bundle data)
    {
        BaseLogger.d("In onRequestFinished - Checking to see if we should poll again.");
        if(hasRetriesLeft())
        {
            pollIfNeeded(mPollingInterval);
        }
        else
        {
            BaseLogger.d("In onRequestFinished - Max retries reached - Will stop polling.");
        }
    }

    @Override
    public <T extends BaseRequest<?>> void onRequestFailed(T request, HttpException error)
    {
        if(shouldKeepPolling())
        {
            // Retries at once rather than after the interval, but isRequestStale still blocks a
            // send within the interval of the previous one.
            performBehaviour();
        }
    }

    @Override
    public <T extends BaseRequest> void onNoConnection(T request)
    {
        BaseLogger.d("In onNoConnection - Checking to see if we should poll again.");
        BaseLogger.d(String.format(Locale.ENGLISH, "Retry count = %d", mRetryCount));

        // Ten calls take the count from 0 to 10. The eleventh finds no retries left, reports the
        // original request and restarts the count at 0.
        if(hasRetriesLeft())
        {
            mRetryCount++;
        }
        else
        {
            mPollerListener.onMaxRetriesReached(request);
            mRetryCount = 0;
        }
    }

    private boolean hasRetriesLeft()
    {
        return mRetryCount < MAX_RETRIES;
    }

    public void setPollingInterval(int pollingInterval)
    {
        mPollingInterval = pollingInterval;
    }

    public void setHandler(Handler handler)
    {
        mHandler = handler;
    }

    public PollingState getCurrentState()
    {
        return mCurrentState;
    }

    @Override
    public void onPollingStarted(Bundle bundle)
    {
        //nothing
    }

    @Override
    public <T extends BaseResponse> void onUberPollingSucceeded(T response, Bundle bundle)
    {
        //nothing
    }

    @Override
    public void onRetryDialogConfirmed(String requestId)
    {
        //nothing
    }

    @Override
    public <T extends BaseResponse> void onUberPollingTimeout(T response, Bundle data)
    {
        //nothing
    }

    /**
     * The behavior reports one of these from each response; only FINISHED stops the loop.
     */
    public enum PollingState
    {
        NOT_STARTED,
        NO_ITEMS,
        ONGOING,
        ONGOING_WITH_ERRORS,
        FINISHED,
        FINISHED_WITH_ERRORS
    }

    /**
     * The owner supplies this behavior. performBehavior sends one request, and polling continues
     * only if this poller then receives that request's listener callbacks.
     */
    public interface ClientPollerBehavior
    {
        <T extends BaseResponse> PollingState getPollingStateFromResponse(T response);

        void performBehavior();

        <T extends BaseRequest> void onMaxRetriesReached(T originalRequest);
    }
}
