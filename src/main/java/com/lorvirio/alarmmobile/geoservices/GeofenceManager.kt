/*
 * Keeps the system's geofences and activity recognition in step with the server through one
 * instance shared by the whole process. init stores the client and request processor, asks for
 * activity updates and starts a fence sync whose answer replaces the registered fences.
 * GeofenceBroadcastReceiver feeds recognised activities and crossings back in: the latest activity
 * is kept in memory and checked against each crossing, and each fence of an accepted crossing
 * becomes a WorkManager job that waits for a network. destroy unregisters both with the system and
 * clears the state, after which syncs do nothing and crossing requests fail at once.
 */
package com.lorvirio.alarmmobile.geoservices

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.geoservices.listener.GeoServicesClientRequestListener
import com.lorvirio.alarmmobile.geoservices.response.BaseGeoFenceResponse
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem
import com.lorvirio.alarmmobile.geoservices.util.ActivityTrackingHelper
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import java.util.Date

/**
 * Monitors the customer's places with the system geofencing service. [init] fetches the fences
 * with the geo device password and registers them; a crossing the system reports is sent to the
 * server by [FenceCrossedRequestWorker], but only when the phone was moving (an activity was
 * recognised) close to the time of the crossing.
 */
class GeofenceManager private constructor() {

    /**
     * Told what became of each crossing the system reported, e.g. while mock locations are used.
     */
    interface FenceCrossedUpdatesCallback {
        /**
         * Gets the transition type the event reported, with no fence id; called when the activity
         * check turns the crossing down.
         */
        fun onFenceDetectedButNoActivity(fenceStatus: Int)

        /**
         * Called once per event after the work for its fences is enqueued, not after the server
         * answered, and also when no fence id could be read.
         */
        fun onFenceDetectedAndSentToBackend(fenceStatus: Int)
    }

    /**
     * client and requestProcessor are set together by init and cleared together by destroy; a
     * non-null client is what isInitialized reports.
     */
    private var client: GeoServicesClient? = null
    private var requestProcessor: IRequestProcessor? = null
    private var fenceCrossedUpdatesCallback: FenceCrossedUpdatesCallback? = null
    /**
     * Only the most recent result is held, overwritten by each report and cleared by destroy.
     */
    private var lastActivityRecognitionResult: ActivityRecognitionResult? = null

    val isInitialized: Boolean
        get() = client != null

    /**
     * Calling it again replaces the client and processor and asks for activity updates and a sync
     * again; the sync's answer then replaces the fences already registered.
     */
    fun init(client: GeoServicesClient, requestProcessor: IRequestProcessor) {
        this.client = client
        this.requestProcessor = requestProcessor
        requestActivityUpdates(client.context)
        syncFences()
    }

    fun destroy() {
        // Both removals use the same PendingIntent as the registrations, since the system matches
        // them by it; with no client there is no context, so nothing is unregistered.
        client?.context?.let { context ->
            try {
                LocationServices.getGeofencingClient(context).removeGeofences(getPendingIntent(context))
                ActivityRecognition.getClient(context).removeActivityUpdates(getPendingIntent(context))
            } catch (e: SecurityException) {
                BaseLogger.w(e, "Could not remove the geofences")
            }
        }
        client = null
        requestProcessor = null
        lastActivityRecognitionResult = null
    }

    fun setOnFenceCrossedDetectedListener(callback: FenceCrossedUpdatesCallback) {
        fenceCrossedUpdatesCallback = callback
    }

    fun removeOnFenceCrossedDetectedListener() {
        fenceCrossedUpdatesCallback = null
    }

    /**
     * Fetches the fences and monitors them in place of the ones registered before.
     */
    fun syncFences() {
        // Before init, or after destroy, there is no client and the sync does nothing.
        val geoServicesClient = client ?: return
        val request = geoServicesClient.buildFenceSyncRequest<BaseGeoFenceResponse>()
        request.listener = object : GeoServicesClientRequestListener<BaseGeoFenceResponse>() {
            override fun notifySuccess(response: BaseGeoFenceResponse) {
                // super only logs the fence count; the fences are registered before the client's
                // delegates hear of the answer.
                super.notifySuccess(response)
                registerGeofences(geoServicesClient.context, response.geoFencesList)
                geoServicesClient.onUpdate(response, requestBundle(request))
            }
        }
        requestProcessor?.queueRequest(request)
    }

    /**
     * Sends one crossing to the server; [occurredOn] is when the system saw it. The listener is
     * told the outcome, and a successful answer also reaches the client's delegates.
     */
    fun doFenceCrossedRequest(
        listener: GeoServicesClientRequestListener<BaseGeoFenceResponse>,
        fenceId: Long,
        direction: Int,
        latitude: Double,
        longitude: Double,
        accuracy: Float,
        occurredOn: Date,
    ) {
        // Both are copied into locals so the request and its listener use the pair taken here even
        // if destroy runs meanwhile; without both, the caller's listener fails at once and nothing
        // is queued.
        val geoServicesClient = client
        val processor = requestProcessor
        if (geoServicesClient == null || processor == null) {
            listener.notifyHttpRequestFailed(IllegalStateException("Geofencing is not started"))
            return
        }
        // Two times are sent: occurredOn, when the system saw the crossing, and the current time,
        // when this request is built; the accuracy is widened to Double.
        val request = geoServicesClient.buildFenceCrossedRequest<BaseGeoFenceResponse>(
            fenceId, direction, latitude, longitude, accuracy.toDouble(), occurredOn, Date()
        )
        request.listener = object : GeoServicesClientRequestListener<BaseGeoFenceResponse>() {
            // Only a success reaches the client's delegates; the caller's listener then gets the
            // same response and splits it again by its own rules.
            override fun notifySuccess(response: BaseGeoFenceResponse) {
                geoServicesClient.onUpdate(response, requestBundle(request))
                listener.notifyHttpRequestComplete(response)
            }

            // Handing the refused response to notifyHttpRequestComplete lets the caller's listener
            // reach its own notifyAuthenticationFailure.
            override fun notifyAuthenticationFailure(response: BaseGeoFenceResponse) {
                listener.notifyHttpRequestComplete(response)
            }

            override fun notifyHttpRequestFailed(throwable: Throwable) {
                listener.notifyHttpRequestFailed(throwable)
            }
        }
        processor.queueRequest(request)
    }

    fun onActivityRecognitionResult(result: ActivityRecognitionResult) {
        lastActivityRecognitionResult = result
    }

    /**
     * Sends each fence of a reported crossing to the server in the background, unless no activity
     * was recognised near the time of the crossing.
     */
    fun onGeofencingEvent(context: Context, event: GeofencingEvent) {
        // An event with an error carries no usable transition or fences, so it is only logged.
        if (event.hasError()) {
            BaseLogger.w("Geofencing event error ${event.errorCode}")
            return
        }
        val transition = event.geofenceTransition
        // Compares the activity kept in memory with the event; the callback still learns of the
        // crossing that is not sent.
        if (!ActivityTrackingHelper.hasActivityOccurredWithinTimeBuffer(lastActivityRecognitionResult, event)) {
            BaseLogger.d("Fence crossing without a recent activity, not sent")
            fenceCrossedUpdatesCallback?.onFenceDetectedButNoActivity(transition)
            return
        }
        // A missing triggering location drops the event without telling the callback.
        val location = event.triggeringLocation ?: return
        event.triggeringGeofences.orEmpty().forEach { geofence ->
            val fenceId = geofence.requestId.toLongOrNull() ?: return@forEach
            enqueueFenceCrossedWork(
                context, fenceId, transition, location.latitude, location.longitude, location.accuracy, location.time
            )
        }
        fenceCrossedUpdatesCallback?.onFenceDetectedAndSentToBackend(transition)
    }

    private fun enqueueFenceCrossedWork(
        context: Context,
        fenceId: Long,
        direction: Int,
        latitude: Double,
        longitude: Double,
        accuracy: Float,
        dateLong: Long,
    ) {
        // The keys in the companion object name these values for the worker.
        val inputData = Data.Builder()
            .putLong(EXTRA_FENCE_ID, fenceId)
            .putInt(EXTRA_DIRECTION, direction)
            .putDouble(EXTRA_LATITUDE, latitude)
            .putDouble(EXTRA_LONGITUDE, longitude)
            .putFloat(EXTRA_ACCURACY, accuracy)
            .putLong(EXTRA_DATE_LONG, dateLong)
            .build()
        // One request per fence; it waits until a network is connected, so a crossing seen offline
        // is sent later. The tag is derived from the time the system saw the crossing.
        val work = OneTimeWorkRequest.Builder(FenceCrossedRequestWorker::class.java)
            .setInputData(inputData)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag(FenceCrossedRequestWorker.generateTag(dateLong))
            .build()
        WorkManager.getInstance(context).enqueue(work)
    }

    @SuppressLint("MissingPermission")
    private fun registerGeofences(context: Context, fences: List<GeoFenceItem>) {
        val geofencingClient = LocationServices.getGeofencingClient(context)
        try {
            // Removing every fence registered with this PendingIntent first makes the new list a
            // replacement, so an empty answer leaves no fence monitored.
            geofencingClient.removeGeofences(getPendingIntent(context))
            if (fences.isEmpty()) {
                return
            }
            // Each circle uses the inside radius; the outside radius, type and home flag are not
            // passed to the system. Fences never expire and report both entering and leaving.
            val geofences = fences.map { fence ->
                Geofence.Builder()
                    .setRequestId(fence.fenceId.toString())
                    .setCircularRegion(fence.centerLatitude, fence.centerLongitude, fence.insideRadiusMeters.toFloat())
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build()
            }
            val geofencingRequest = GeofencingRequest.Builder()
                .setInitialTrigger(0)
                .addGeofences(geofences)
                .build()
            // A failure of the asynchronous registration is only logged; the SecurityException
            // catch covers calls that throw at once when the location permission is missing.
            geofencingClient.addGeofences(geofencingRequest, getPendingIntent(context))
                .addOnFailureListener { BaseLogger.w(it, "Could not register the geofences") }
        } catch (e: SecurityException) {
            BaseLogger.w(e, "Location permission missing, geofences not registered")
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestActivityUpdates(context: Context) {
        try {
            // Results arrive through the same receiver as the geofence events.
            ActivityRecognition.getClient(context)
                .requestActivityUpdates(ACTIVITY_UPDATE_INTERVAL_MILLIS, getPendingIntent(context))
                .addOnFailureListener { BaseLogger.w(it, "Could not request activity updates") }
        } catch (e: SecurityException) {
            BaseLogger.w(e, "Activity recognition permission missing")
        }
    }

    /**
     * The system fills in the event, so the intent must stay mutable.
     */
    private fun getPendingIntent(context: Context): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, GeofenceBroadcastReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

    /**
     * Names the request by its class's canonical name, so delegates can tell a sync answer from a
     * crossing answer.
     */
    private fun requestBundle(request: BaseRequest<*>): Bundle =
        Bundle().apply { putString(REQUEST_CLASS, request.javaClass.canonicalName) }

    companion object {
        /**
         * Keys of the input data that each crossing's work request carries.
         */
        const val EXTRA_FENCE_ID = "EXTRA_FENCE_ID"
        const val EXTRA_DIRECTION = "EXTRA_DIRECTION"
        const val EXTRA_LATITUDE = "EXTRA_LATITUDE"
        const val EXTRA_LONGITUDE = "EXTRA_LONGITUDE"
        const val EXTRA_ACCURACY = "EXTRA_ACCURACY"
        const val EXTRA_DATE_LONG = "EXTRA_DATE_LONG"

        /**
         * The key under which a result bundle names the request class, read by the delegates.
         */
        const val REQUEST_CLASS = "REQUEST_CLASS"

        /**
         * The asked-for interval between activity reports, in milliseconds: one minute.
         */
        private const val ACTIVITY_UPDATE_INTERVAL_MILLIS = 60_000L

        /**
         * Created eagerly with the companion object; every caller gets this one instance and
         * shares its state.
         */
        private val instance = GeofenceManager()

        /**
         * Exposed as a static method for Java callers.
         */
        @JvmStatic
        fun getInstance(): GeofenceManager = instance
    }
}
