package com.lorvirio.alarmmobile.android.feature.geoservices.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.google.android.gms.location.Geofence
import com.lorvirio.alarmmobile.android.AlarmMobileSettings
import com.lorvirio.alarmmobile.android.RequestProcessorFactory
import com.lorvirio.alarmmobile.android.feature.geoservices.singleton.GeoServicesManager
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestFragmentHelper
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.geoservices.GeofenceManager
import com.lorvirio.alarmmobile.geoservices.listener.GeoServicesClientRequestListener
import com.lorvirio.alarmmobile.geoservices.response.BaseGeoFenceResponse
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The legacy location service, run in place of GeofenceManager when Google Play services is not
 * available. It fetches the fences, follows the phone's location through the platform
 * LocationManager and reports each fence entered or left to the server, as the geofencing
 * service does.
 */
class LocationService : Service(), LocationListener {

    private lateinit var locationManager: LocationManager
    private lateinit var requestProcessor: IRequestProcessor

    /**
     * The geo sync processor sends on the calling thread, so requests go out on this one.
     */
    private val requestExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    private val mainHandler = Handler(Looper.getMainLooper())

    private var fences: List<GeoFenceItem> = emptyList()

    /**
     * Whether the phone was inside each fence at the last location. A fence first seen at a
     * location gets its state without a crossing being reported.
     */
    private val insideFence = HashMap<Long, Boolean>()

    override fun onCreate() {
        super.onCreate()
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        requestProcessor = RequestProcessorFactory(
            this,
            AlarmMobileSettings.getServerUrl(),
            application as AlarmApplication
        ).buildGeoSyncRequestProcessor()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        syncFences()
        requestLocationUpdates()
        return START_STICKY
    }

    override fun onDestroy() {
        locationManager.removeUpdates(this)
        requestExecutor.shutdown()
        super.onDestroy()
    }

    /**
     * The service is only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    private fun syncFences() {
        val request = GeoServicesManager.buildFenceSyncRequest<BaseGeoFenceResponse>()
        request.listener = object : GeoServicesClientRequestListener<BaseGeoFenceResponse>() {
            override fun notifySuccess(response: BaseGeoFenceResponse) {
                super.notifySuccess(response)
                val newFences = ArrayList(response.geoFencesList)
                // The list is read on the main thread, where the locations arrive.
                mainHandler.post {
                    fences = newFences
                    insideFence.keys.retainAll(newFences.map { it.fenceId }.toSet())
                }
                GeoServicesManager.onUpdate(response, requestBundle(request))
            }
        }
        requestExecutor.execute { requestProcessor.queueRequest(request) }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        if (!LocationRequestFragmentHelper.userHasGrantedLocationPermission(this)) {
            BaseLogger.w("Location permission missing, legacy location service not following the location")
            return
        }
        locationManager.removeUpdates(this)
        // Every provider the phone has is used, enabled or not, so that onProviderEnabled is called
        // when one is turned on; the updates come on the main looper.
        for (provider in listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)) {
            if (locationManager.allProviders.contains(provider)) {
                locationManager.requestLocationUpdates(
                    provider, MIN_UPDATE_INTERVAL_MILLIS, MIN_UPDATE_DISTANCE_METERS, this, Looper.getMainLooper()
                )
            }
        }
    }

    override fun onLocationChanged(location: Location) {
        for (fence in fences) {
            val distance = FloatArray(1)
            Location.distanceBetween(
                location.latitude, location.longitude, fence.centerLatitude, fence.centerLongitude, distance
            )
            val isInside = distance[0] <= fence.insideRadiusMeters
            val wasInside = insideFence.put(fence.fenceId, isInside) ?: continue
            if (wasInside != isInside) {
                val direction = if (isInside) Geofence.GEOFENCE_TRANSITION_ENTER else Geofence.GEOFENCE_TRANSITION_EXIT
                sendFenceCrossed(fence.fenceId, direction, location)
            }
        }
    }

    private fun sendFenceCrossed(fenceId: Long, direction: Int, location: Location) {
        val request = GeoServicesManager.buildFenceCrossedRequest<BaseGeoFenceResponse>(
            fenceId, direction, location.latitude, location.longitude, location.accuracy.toDouble(),
            Date(location.time), Date()
        )
        request.listener = object : GeoServicesClientRequestListener<BaseGeoFenceResponse>() {
            override fun notifySuccess(response: BaseGeoFenceResponse) {
                super.notifySuccess(response)
                GeoServicesManager.onUpdate(response, requestBundle(request))
            }
        }
        requestExecutor.execute { requestProcessor.queueRequest(request) }
    }

    /**
     * Names the request's class, by which the delegates tell whether a result concerns them.
     */
    private fun requestBundle(request: BaseRequest<*>): Bundle =
        Bundle().apply { putString(GeofenceManager.REQUEST_CLASS, request.javaClass.canonicalName) }

    @Deprecated("Called only before Android 10")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit

    override fun onProviderEnabled(provider: String) {
        requestLocationUpdates()
    }

    override fun onProviderDisabled(provider: String) = Unit

    private companion object {
        const val MIN_UPDATE_INTERVAL_MILLIS = 60_000L
        const val MIN_UPDATE_DISTANCE_METERS = 50f
    }
}
