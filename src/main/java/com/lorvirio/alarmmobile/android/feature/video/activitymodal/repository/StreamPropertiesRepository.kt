/*
 * Caches stream and playback properties per camera, fetches them through a web-service client when
 * they are missing or stale, and reports results to a listener. Callers start with
 * loadStreamProperties or loadPlaybackProperties. On a cache miss, the client sends a request, and
 * the response comes back through onUpdate. onUpdate checks the device taken from the extra
 * bundle, converts the response, stores it in the matching map and notifies the listener. Both
 * maps are written to a Bundle and read back so they survive recreation of the owning screen.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.repository

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.client.VideoModalStreamClient
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.client.VideoModalStreamClientImpl
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider.StreamPropertiesRepositoryDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.createCameraIdentifier
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.deviceId
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.isValidDevice
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.isVersionAtLeastTiramisu
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.recordingDeviceType
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousCamera
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.IStreamProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.GetCameraPlaybackPropertiesResponse
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.GetOpenEyeStreamPropertiesV2Response
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.GetRtspStreamPropertiesResponse
import com.lorvirio.alarmmobile.android.feature.video.businessobject.RecordingDeviceTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamProtocolEnum
import com.lorvirio.alarmmobile.android.feature.video.common.repository.BaseVideoRepositoryImpl
import com.lorvirio.alarmmobile.android.feature.video.common.stream.shouldRefreshStreamProxyToken
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import java.util.HashMap

class StreamPropertiesRepository(
    private val alarmApplication: AlarmApplication,
    private val repositoryListener: IStreamPropertyRepositoryListener,
    private val dependencyProvider: StreamPropertiesRepositoryDependencyProvider = StreamPropertiesRepositoryDependencyProvider()
) : BaseVideoRepositoryImpl<VideoModalStreamClient>() {

    companion object {
        private const val STREAM_PROPERTIES_MAP_BUNDLE_KEY = "STREAM_PROPERTIES_MAP"
        private const val PLAYBACK_PROPERTIES_MAP_BUNDLE_KEY = "PLAYBACK_PROPERTIES_MAP"
    }

    /**
     * Callers can read this map but not reassign it; onViewStateRestored replaces the whole
     * instance, so a reference taken before restore points at the old map.
     */
    var streamPropertiesMap: HashMap<Identifier<String>, IStreamProperties> = hashMapOf()
        private set

    var playbackPropertiesMap: HashMap<Identifier<String>, CameraPlaybackProperties> = hashMapOf()
        private set

    /**
     * Passing this as the update listener routes the client's responses into onUpdate and
     * onNoConnection below.
     */
    override fun createClient(): VideoModalStreamClientImpl {
        return dependencyProvider.provideStreamManagerClient(
            alarmApplication = alarmApplication,
            updateListener = this
        )
    }

    override fun <T : BaseResponse> onUpdate(response: T, extraData: Bundle?) {
        val deviceId = extraData.deviceId()
        val recordingDeviceType = extraData.recordingDeviceType()

        // The device id and type come from the request's extra bundle, not from the response; if
        // they are not valid, the error is reported and nothing is cached.
        if (!isValidDevice(deviceId, recordingDeviceType)) {
            repositoryListener.onStreamPropertiesRequestError()
            return
        }

        // Response types not listed here fall through with no caching and no listener call.
        when (response) {
            is GetRtspStreamPropertiesResponse -> onStreamPropertiesLoaded(
                deviceId = deviceId,
                recordingDeviceType = recordingDeviceType,
                streamProperties = response.rtspStreamProperties.toRtspStreamProperties()
            )

            is GetOpenEyeStreamPropertiesV2Response -> onStreamPropertiesLoaded(
                deviceId = deviceId,
                recordingDeviceType = recordingDeviceType,
                streamProperties = response.openEyeStreamProperties.toOpenEyeStreamProperties()
            )

            is GetCameraPlaybackPropertiesResponse -> onPlaybackPropertiesLoaded(
                deviceId = deviceId,
                recordingDeviceType = recordingDeviceType,
                playbackProperties = response.cameraPlaybackProperties.toPlaybackProperties()
            )
        }
    }

    override fun <T : BaseRequest<*>> onNoConnection(request: T) {
        // The base handling runs first, then the failed request is handed to the listener
        // unchanged.
        super.onNoConnection(request)
        repositoryListener.onNoConnection(request)
    }

    // Cached properties are reused unless the stream proxy token needs refreshing.
    fun loadStreamProperties(camera: ContinuousCamera) {
        // Both branches inside let return Unit, which is non-null, so the elvis request only runs
        // when the map has no entry for this camera.
        streamPropertiesMap[camera.createCameraIdentifier()]
            ?.let { streamProperties ->
                if (shouldRefreshStreamProxyToken(streamProperties.sessionTokenExpireTimeUtc)) {
                    requestStreamProperties(camera)
                } else {
                    repositoryListener.onStreamPropertiesLoaded(streamProperties)
                }
            }
            ?: requestStreamProperties(camera)
    }

    fun requestStreamProperties(camera: ContinuousCamera) {
        // Matching on the device-type and protocol pair sends RTSP and RTSPS to the same RTSP
        // request and OESP to the OpenEye request. Any other pair matches no branch, so no request
        // is sent and the listener hears nothing.
        when (camera.recordingDeviceType to camera.streamProtocol) {
            (RecordingDeviceTypeEnum.SVR to StreamProtocolEnum.RTSP),
            (RecordingDeviceTypeEnum.SVR to StreamProtocolEnum.RTSPS),
            (RecordingDeviceTypeEnum.SD to StreamProtocolEnum.RTSP),
            (RecordingDeviceTypeEnum.SD to StreamProtocolEnum.RTSPS) -> client.doGetCameraRstpPropertiesRequest(
                deviceId = camera.deviceId,
                recordingDeviceType = camera.recordingDeviceType
            )

            (RecordingDeviceTypeEnum.SVR to StreamProtocolEnum.OESP),
            (RecordingDeviceTypeEnum.SD to StreamProtocolEnum.OESP) -> client.doGetOpenEyeStreamPropertiesRequest(
                deviceId = camera.deviceId,
                recordingDeviceType = camera.recordingDeviceType
            )
        }
    }

    fun onStreamPropertiesLoaded(deviceId: Int, recordingDeviceType: RecordingDeviceTypeEnum, streamProperties: IStreamProperties) {
        // The entry is overwritten, so a refreshed response replaces properties whose proxy token
        // had expired.
        streamPropertiesMap[createCameraIdentifier(deviceId, recordingDeviceType)] = streamProperties
        repositoryListener.onStreamPropertiesLoaded(streamProperties)
    }

    fun loadPlaybackProperties(camera: ContinuousCamera) {
        // Unlike stream properties, cached playback properties have no expiry check; once stored,
        // they are reused until the map is replaced.
        val playbackProperties = playbackPropertiesMap[createCameraIdentifier(camera.deviceId, camera.recordingDeviceType)]
        if (playbackProperties == null) {
            client.doGetCameraPlaybackPropertiesRequest(
                deviceId = camera.deviceId,
                recordingDeviceType = camera.recordingDeviceType
            )
        } else {
            repositoryListener.onPlaybackPropertiesLoaded(playbackProperties)
        }
    }

    fun onPlaybackPropertiesLoaded(deviceId: Int, recordingDeviceType: RecordingDeviceTypeEnum, playbackProperties: CameraPlaybackProperties) {
        playbackPropertiesMap[createCameraIdentifier(deviceId, recordingDeviceType)] = playbackProperties
        repositoryListener.onPlaybackPropertiesLoaded(playbackProperties)
    }

    fun onSaveInstanceState(outState: Bundle) {
        // Both maps are stored as Serializable HashMaps under the companion keys, which
        // onViewStateRestored reads back.
        outState.putSerializable(STREAM_PROPERTIES_MAP_BUNDLE_KEY, streamPropertiesMap)
        outState.putSerializable(PLAYBACK_PROPERTIES_MAP_BUNDLE_KEY, playbackPropertiesMap)
    }

    /**
     * The casts to the generic map types are unchecked because type arguments are erased, so only
     * the HashMap class itself can be verified at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun onViewStateRestored(savedInstanceState: Bundle) {
        // If a key is absent, the current map is kept; for example, a bundle holding only the
        // playback key leaves streamPropertiesMap untouched.
        if (savedInstanceState.containsKey(STREAM_PROPERTIES_MAP_BUNDLE_KEY)) {
            // From API 33 the class-typed getSerializable overload is used, and on older versions
            // the untyped overload is used; both paths feed the same cast.
            streamPropertiesMap = (if (isVersionAtLeastTiramisu()) {
                savedInstanceState.getSerializable(STREAM_PROPERTIES_MAP_BUNDLE_KEY, HashMap::class.java)
            } else {
                savedInstanceState.getSerializable(STREAM_PROPERTIES_MAP_BUNDLE_KEY)
            }) as HashMap<Identifier<String>, IStreamProperties>
        }

        if (savedInstanceState.containsKey(PLAYBACK_PROPERTIES_MAP_BUNDLE_KEY)) {
            playbackPropertiesMap = (if (isVersionAtLeastTiramisu()) {
                savedInstanceState.getSerializable(PLAYBACK_PROPERTIES_MAP_BUNDLE_KEY, HashMap::class.java)
            } else {
                savedInstanceState.getSerializable(PLAYBACK_PROPERTIES_MAP_BUNDLE_KEY)
            }) as HashMap<Identifier<String>, CameraPlaybackProperties>
        }
    }
}
