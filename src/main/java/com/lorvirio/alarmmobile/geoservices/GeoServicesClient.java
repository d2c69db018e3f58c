/*
 * Lists what the geoservices code needs from its host: the fence database adapter, an Android
 * Context, builders for the fence-sync and fence-crossed server requests, and onUpdate, which
 * receives a geofence response along with a Bundle.
 */
package com.lorvirio.alarmmobile.geoservices;

import android.content.Context;
import android.os.Bundle;

import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.geoservices.database.GeoServicesAdapter;
import com.lorvirio.alarmmobile.geoservices.response.BaseGeoFenceResponse;

import java.util.Date;

public interface GeoServicesClient {

    GeoServicesAdapter getGeoServicesAdapter();

    Context getContext();

    <T extends BaseGeoFenceResponse> BaseRequest<T> buildFenceSyncRequest();

    <T extends BaseGeoFenceResponse> BaseRequest<T> buildFenceCrossedRequest(long fenceId, int direction, double latitude, double longitude, double accuracy, Date lastFenceSyncSentOn, Date occurredOn);

    void onUpdate(BaseGeoFenceResponse value, Bundle bundle);
}
