/*
 * Connects a stream-properties repository to an IStreamPropertiesListener. The repository is built
 * by the dependency provider with this manager as its listener. It reports back through the
 * overridden callbacks, which forward results to managerListener. loadRequiredProperties can first
 * evict one camera's cached entries, then asks for stream and then playback properties. Delegate
 * registration and saved-state calls pass straight through to the repository.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager

import android.annotation.SuppressLint
import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider.StreamPropertiesDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousCamera
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.IStreamProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.repository.IStreamPropertyRepositoryListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.repository.StreamPropertiesRepository
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

class StreamPropertiesManager(
    private val managerListener: IStreamPropertiesListener,
    private val alarmApplication: AlarmApplication,
    private val dependencyProvider: StreamPropertiesDependencyProvider = StreamPropertiesDependencyProvider())
    : IStreamPropertyRepositoryListener {

    /**
     * Created lazily on first use, so `this` is handed to the provider only after construction has
     * finished, never from inside the initializer.
     */
    private val streamPropertiesRepository: StreamPropertiesRepository by lazy {
        dependencyProvider
            .provideStreamPropertiesRepository(alarmApplication, this)
    }

    fun registerAsDelegate() {
        streamPropertiesRepository.registerAsDelegate()
    }

    fun unregisterFromDelegates() {
        streamPropertiesRepository.unregisterFromDelegates()
    }

    fun loadRequiredProperties(
        camera: ContinuousCamera,
        clearCachedValues: Boolean = false
    ) {
        streamPropertiesRepository.run {
            // Inside run the receiver is the repository, so the explicit label makes the call
            // reach the manager's private clearCache. Eviction comes before both loads, so the
            // loads never see the removed entries.
            this@StreamPropertiesManager.clearCache(camera, clearCachedValues)
            loadStreamProperties(camera)
            loadPlaybackProperties(camera)
        }
    }

    /**
     * The lint suppression covers this method's direct reads of the repository's two maps.
     */
    @SuppressLint("VisibleForTests")
    private fun clearCache(
        camera: ContinuousCamera,
        clearCache: Boolean
    ) {
        if (clearCache) {
            streamPropertiesRepository.run {
                // The two maps use separately computed keys, both derived from the camera.
                // Removing a key that is absent leaves the map unchanged.
                streamPropertiesMap.remove(camera.createCameraIdentifier())
                playbackPropertiesMap.remove(createCameraIdentifier(camera.deviceId, camera.recordingDeviceType))
            }
        }
    }

    /**
     * The error and no-connection paths hide the loading view before notifying the listener, but
     * the two success callbacks forward without hiding it.
     */
    override fun onStreamPropertiesRequestError() {
        managerListener.run {
            hideStreamManagerLoadingView()
            onStreamPropertiesRequestError()
        }
    }

    override fun onStreamPropertiesLoaded(streamProperties: IStreamProperties) {
        managerListener.onStreamPropertiesLoaded(streamProperties)
    }

    override fun onPlaybackPropertiesLoaded(playbackProperties: CameraPlaybackProperties) {
        managerListener.onPlaybackPropertiesLoaded(playbackProperties)
    }

    /**
     * The failed request is passed on unchanged, keeping its generic type.
     */
    override fun <T : BaseRequest<*>?> onNoConnection(request: T) {
        managerListener.run {
            hideStreamManagerLoadingView()
            onStreamPropertiesManagerNoConnection(request)
        }
    }

    /**
     * Saving and restoring are delegated so the repository owns the Bundle contents.
     */
    fun onSaveInstanceState(outState: Bundle) =
        streamPropertiesRepository.onSaveInstanceState(outState)

    fun onViewStateRestored(savedInstanceState: Bundle) =
        streamPropertiesRepository.onViewStateRestored(savedInstanceState)
}
