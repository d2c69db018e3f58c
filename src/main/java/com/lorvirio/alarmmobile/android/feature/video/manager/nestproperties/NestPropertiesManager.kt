/*
 * Fetches the Nest properties (client id, access token and project id) and keeps the latest
 * successful response both in memory and in the application's response cache. Callers block in
 * getNestPropertiesAsync on a one-shot future. Either the stored copy is put into that future
 * straight away, or a request is queued and the request listener later fills it through
 * nestPropertiesResponseReceived. After every wait the future is swapped for a new one, so each
 * call sees only its own result. init must run first to wire together the alarm client, the
 * request provider and the future.
 */
package com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetNestPropertiesResponse
import com.lorvirio.alarmmobile.android.util.ConcreteFuture
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import java.util.concurrent.TimeUnit

/**
 *  The NestProperties Manager will fetch and store the Nest properties.
 */
object NestPropertiesManager: INestPropertiesManager {

    private lateinit var nestPropertiesAlarmClient: NestPropertiesAlarmClient
    private lateinit var nestManagerPropertiesDependencyProvider: NestPropertiesManagerDependencyProvider
    private lateinit var nestPropertiesFuture: ConcreteFuture<GetNestPropertiesResponse>
    private lateinit var application: AlarmApplication
    /**
     * In-memory copy of the last successful response. It is null until loaded from the cache or
     * the network, and again after clearNestProperties.
     */
    private var nestProperties: GetNestPropertiesResponse? = null
    private val listeners = HashSet<NestPropertiesManagerListener>()


    @Synchronized
    fun init(application: AlarmApplication, nestManagerPropertiesDependencyProvider: NestPropertiesManagerDependencyProvider) {

        this.application = application
        this.nestManagerPropertiesDependencyProvider = nestManagerPropertiesDependencyProvider
        // The request provider receives this manager, so the listeners it hands to the alarm
        // client can report back here.
        val nestPropertiesRequestProvider = nestManagerPropertiesDependencyProvider.provideNestPropertiesRequestProvider(application)
            .apply { setNestPropertiesManager(this@NestPropertiesManager) }
        nestPropertiesAlarmClient = nestManagerPropertiesDependencyProvider.provideNestPropertiesAlarmClient(application, nestPropertiesRequestProvider)
        nestPropertiesFuture = nestManagerPropertiesDependencyProvider.provideNestPropertiesFuture()

    }

    override fun registerAsNestPropertiesListener(listener: NestPropertiesManagerListener) {
        listeners.add(listener)
    }

    override fun unregisterFromNestPropertiesListener(listener: NestPropertiesManagerListener) {
        listeners.remove(listener)
    }

    /**
     * Each getter runs a full getNestPropertiesAsync round, so it may block on a network request,
     * and it returns an empty string when no response is available.
     */
    override fun getClientIdAsync(): String {
        val response = getNestPropertiesAsync()
        return response?.clientId ?: ""
    }
    fun getOauth2TokenAsync(): String {
        val response = getNestPropertiesAsync()
        return response?.accessToken ?: ""
    }
    override fun getProjectIdAsync(): String {
        val response = getNestPropertiesAsync()
        return response?.projectId ?: ""
    }
    @Synchronized
    override fun getNestPropertiesAsync(): GetNestPropertiesResponse? {

        // When the stored properties are still usable, the future is completed immediately and the
        // get below returns without a network round trip.
        if (shouldRefreshToken()) {
            nestPropertiesAlarmClient.doGetNestPropertiesRequest()
        } else {
            nestPropertiesFuture.setValue(nestProperties)
        }

        // nestPropertiesResponseReceived is not synchronized, so the listener can complete the
        // future while this thread waits here for up to 30 seconds.
        val response = nestPropertiesFuture.get(30, TimeUnit.SECONDS)
        // Replacing the completed future keeps the next call from reading this call's value.
        nestPropertiesFuture = nestManagerPropertiesDependencyProvider.provideNestPropertiesFuture()
        return response
    }

    private fun shouldRefreshProperties(): Boolean {

        //If locally null fetch from cache
        if (nestProperties == null) {
            nestProperties = application.getCachedResponse(GetNestPropertiesResponse::class.java)
        }

        // return true if locally stored property is null or invalid client
        return nestProperties == null || nestProperties?.isInvalidClientId() ?: true
    }

    fun shouldRefreshToken():Boolean {
        // Example: a cached response with a valid client id but an expired access token makes
        // shouldRefreshProperties return false, yet this still returns true, so a new request is
        // sent.
        return shouldRefreshProperties() || nestProperties?.hasAccessTokenExpired() ?: false
    }

    fun nestPropertiesResponseReceived(response: GetNestPropertiesResponse) {

        // A failed response leaves the previously stored copy untouched but completes the future
        // with null, which the getters turn into empty strings.
        if (response.isSuccess) {
            nestProperties = response
            nestPropertiesFuture.setValue(nestProperties)
        } else {
            nestPropertiesFuture.setValue(null)
        }
    }

    /**
     * Passes the unsent request to each listener so they can react to the missing connection.
     */
    fun onNoConnection(request: BaseTokenRequest<GetNestPropertiesResponse>) {
        for (listener in listeners) {
            listener.onNestPropertiesNoConnection(request)
        }
    }

    override fun clearNestProperties() {
        // Clearing both the field and the cache makes the next getNestPropertiesAsync fetch from
        // the network.
        nestProperties = null
        application.clearCachedResponse(GetNestPropertiesResponse::class.java)
    }

}
