/*
 * Reports a geofence crossing to the server as a WorkManager job. startWork reads the crossing
 * details from the job's input data and passes them to GeofenceManager's doFenceCrossedRequest
 * together with a listener that holds the job's completer. The listener turns the request outcome
 * into the job Result, so the future returned from startWork resolves only when that callback
 * arrives. generateTag builds a tag string from a timestamp plus the current clock time.
 */
package com.lorvirio.alarmmobile.geoservices;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.geoservices.listener.GeoServicesClientRequestListener;
import com.lorvirio.alarmmobile.geoservices.response.BaseGeoFenceResponse;
import com.google.common.util.concurrent.ListenableFuture;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class FenceCrossedRequestWorker extends ListenableWorker {

    public FenceCrossedRequestWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(new AlarmResolver<Result>(completer -> {
            BaseLogger.d("onStartJob");
            // Every key must be present with the exact boxed type used in the casts below;
            // accuracy and date are also unboxed, so a missing value for either throws
            // NullPointerException before any request starts.
            Map<String, Object> keyValuePairs = getInputData().getKeyValueMap();
            GeofenceManager.getInstance().doFenceCrossedRequest(new FenceCrossedRequestListener(completer),
                    (Long) keyValuePairs.get("EXTRA_FENCE_ID"),
                    (Integer) keyValuePairs.get("EXTRA_DIRECTION"),
                    (Double) keyValuePairs.get("EXTRA_LATITUDE"),
                    (Double) keyValuePairs.get("EXTRA_LONGITUDE"),
                    ((Float) keyValuePairs.get("EXTRA_ACCURACY")).floatValue(),
                    new Date(((Long) keyValuePairs.get("EXTRA_DATE_LONG")).longValue()));
            return completer;
        }));
    }

    /**
     * Holds the completer so it can report the outcome from the request callback.
     */
    private static class FenceCrossedRequestListener extends GeoServicesClientRequestListener<BaseGeoFenceResponse> {

        private final CallbackToFutureAdapter.Completer<Result> mCompleter;

        FenceCrossedRequestListener(CallbackToFutureAdapter.Completer<Result> completer) {
            mCompleter = completer;
        }

        @Override
        protected void notifySuccess(BaseGeoFenceResponse response) {
            // The base class handles the response first; only then is the job marked done.
            super.notifySuccess(response);
            BaseLogger.w("FenceCrossed success");
            mCompleter.set(Result.success());
        }

        @Override
        protected void notifyAuthenticationFailure(BaseGeoFenceResponse response) {
            super.notifyAuthenticationFailure(response);
            BaseLogger.w("FenceCrossed authentication failed");
            // Authentication failure gives Result.failure() rather than retry, so WorkManager will
            // not run this job again.
            mCompleter.set(Result.failure());
        }

        @Override
        public void notifyHttpRequestFailed(Throwable ex) {
            super.notifyHttpRequestFailed(ex);
            BaseLogger.i("FenceCrossed request failed");
            // A transport error is also treated as final failure, not retried.
            mCompleter.set(Result.failure());
        }
    }

    /**
     * Joins the decimal digits of dateLong with the current time formatted to milliseconds (23
     * characters), capped by abbreviateString at 99; for example, dateLong 1234 gives a
     * 27-character tag.
     */
    public static final String generateTag(long dateLong) {
        return StringUtils.abbreviateString(
                String.valueOf(dateLong) +
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Calendar.getInstance().getTime()),
                99);
    }

}
