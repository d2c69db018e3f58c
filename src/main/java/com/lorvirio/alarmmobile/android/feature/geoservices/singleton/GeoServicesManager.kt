/*
 * Acts as the process-wide geofence hub. It builds the fence-crossed and fence-sync web requests,
 * and each one carries the geofence password read from the application's session adapter. It also
 * passes request outcomes on to registered GeoFenceDelegate listeners. Success, authentication
 * failure and HTTP failure all go through one loop, which asks each delegate whether the result
 * concerns it using the "REQUEST_CLASS" string in the result bundle. Delegates are kept in an
 * insertion-ordered set, so they are called in the order they were added, and adding the same
 * delegate twice has no extra effect.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.singleton

import android.content.Context
import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.FenceCrossedRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetAllFencesRequest
import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.api.AppInstanceHolder
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.geoservices.database.GeoServicesAdapter
import com.lorvirio.alarmmobile.geoservices.listener.GeoFenceDelegate
import com.lorvirio.alarmmobile.geoservices.response.BaseGeoFenceResponse
import java.util.Date

object GeoServicesManager : IGeoServicesManager {
    /**
     * Resolved anew through a fresh AppInstanceHolder on every access rather than stored, so each
     * request builder reads the application instance current at that moment.
     */
    private val alarmApplication: AlarmApplication
        get() = AppInstanceHolder().appInstance

    override fun getGeoServicesAdapter(): GeoServicesAdapter = alarmApplication.sessionInfoAdapter

    override fun <T : BaseGeoFenceResponse> buildFenceCrossedRequest(
        fenceId: Long, fenceCrossedEvent: Int, latitude: Double, longitude: Double, horizontalAccuracy: Double,
        crossingTime: Date, requestSentTime: Date
    ): BaseRequest<T> {
        // The concrete request is returned as the caller-chosen response type T through an
        // unchecked cast.
        return FenceCrossedRequest(
            alarmApplication,
            geoServicesAdapter.geoFencePassword,
            fenceId,
            fenceCrossedEvent,
            latitude,
            longitude,
            horizontalAccuracy,
            crossingTime,
            requestSentTime
        ) as BaseRequest<T>
    }

    override fun <T : BaseGeoFenceResponse> buildFenceSyncRequest(): BaseRequest<T> {
        return GetAllFencesRequest(
            VersionUtils.getDeviceUid(alarmApplication),
            VersionUtils.getHaiku(),
            geoServicesAdapter.geoFencePassword
        ) as BaseRequest<T>
    }

    override fun getContext(): Context = alarmApplication.context

    /**
     * When a GeoFence is updated, notify the GeoFenceDelegates for which the update is relevant.
     */
    override fun onUpdate(response: BaseGeoFenceResponse?, bundle: Bundle?) {
        // A null bundle means no delegate hears about this update, because
        // notifyGeoFenceDelegateSuccess returns early on it.
        notifyGeoFenceDelegateSuccess(response, bundle)
    }

    /**
     * This set is insertion-ordered and holds no duplicates. The notify methods iterate it
     * directly, so adding or removing a delegate from inside a handler callback makes the iterator
     * throw ConcurrentModificationException.
     */
    private val geoFenceDelegates = LinkedHashSet<GeoFenceDelegate>()

    override fun addGeoFenceDelegate(delegate: GeoFenceDelegate) {
        geoFenceDelegates.add(delegate)
    }

    override fun removeGeoFenceDelegate(delegate: GeoFenceDelegate) {
        geoFenceDelegates.remove(delegate)
    }

    override fun <T : BaseGeoFenceResponse?> notifyGeoFenceDelegateSuccess(response: T, bundle: Bundle?) {
        // Without a bundle there is no REQUEST_CLASS to match delegates against, so the success is
        // dropped silently. The two failure paths take a non-null Bundle and need no such check.
        if (bundle == null) {
            return
        }

        forwardResultToGeoFenceDelegate(bundle, Behavior { geoFenceDelegate: GeoFenceDelegate ->
            geoFenceDelegate.handleSuccess(response, bundle)
        })
    }

    override fun <T : BaseGeoFenceResponse?> notifyGeoFenceDelegateAuthenticationFailure(
        response: T,
        extras: Bundle
    ) {
        forwardResultToGeoFenceDelegate(extras, Behavior { geoFenceDelegate: GeoFenceDelegate ->
            geoFenceDelegate.handleAuthenticationFailure(response, extras)
        })
    }

    override fun notifyGeoFenceHttpRequestFailed(extras: Bundle) {
        forwardResultToGeoFenceDelegate(extras, Behavior { geoFenceDelegate: GeoFenceDelegate ->
            geoFenceDelegate.handleHttpRequestFailed(extras)
        })
    }

    /**
     * Shared dispatch for all three notify methods. The behavior holds which handler to call and
     * with what arguments, and it runs once for each delegate that passes the relevance check.
     */
    private fun forwardResultToGeoFenceDelegate(extras: Bundle, behavior: Behavior<GeoFenceDelegate>) {
        for (geoFenceDelegate in geoFenceDelegates) {
            if (isGeoFenceUpdateRelevant(geoFenceDelegate, extras)) {
                behavior.performBehavior(geoFenceDelegate)
            }
        }
    }

    private fun isGeoFenceUpdateRelevant(geoFenceDelegate: GeoFenceDelegate, extras: Bundle): Boolean {
        // A missing key yields null, which is passed on unchanged, so each delegate decides what a
        // null request class means.
        val requestClass = extras.getString("REQUEST_CLASS")

        return geoFenceDelegate.isGeoFenceUpdateRelevant(requestClass)
    }
}
