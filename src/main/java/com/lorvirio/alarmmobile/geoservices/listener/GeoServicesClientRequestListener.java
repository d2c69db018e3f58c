package com.lorvirio.alarmmobile.geoservices.listener;

import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.webservice.request.RequestListener;
import com.lorvirio.alarmmobile.geoservices.response.BaseGeoFenceResponse;

import java.io.IOException;

/**
 * Splits the answer to a geofence request into success and a refused geo device password. A
 * missing answer and a reported outage count as failed requests.
 *
 * @param <T> the response type
 */
public abstract class GeoServicesClientRequestListener<T extends BaseGeoFenceResponse> implements RequestListener<T> {

    @Override
    public void notifyHttpRequestComplete(T response) {
        if (response == null) {
            notifyHttpRequestFailed(new IOException("Geofence request returned no response"));
        } else if (response.isAuthenticationFailure()) {
            notifyAuthenticationFailure(response);
        } else {
            notifySuccess(response);
        }
    }

    protected void notifySuccess(T response) {
        BaseLogger.d("Geofence request succeeded with " + response.getGeoFencesList().size() + " fences");
    }

    protected void notifyAuthenticationFailure(T response) {
        BaseLogger.w("Geofence request refused the geo device password");
    }

    @Override
    public void notifyHttpRequestFailed(Throwable throwable) {
        BaseLogger.w("Geofence request failed: " + throwable.getMessage());
    }

    @Override
    public void notifyOutageReported(String outageMessage) {
        notifyHttpRequestFailed(new IOException(outageMessage));
    }
}
