package com.lorvirio.alarmmobile.android.feature.video.live.model

import com.lorvirio.alarmmobile.android.videostreamer.Identifier

/**
 * Carries running streams from one screen to the next (e.g. from a camera card to the fullscreen
 * view), keyed by their identifiers: the stream players, the aspect ratio they were shown at, the
 * media session of a Nest stream, and the cameras whose WebRTC stream failed (so the next screen
 * goes straight to their fallback protocol). Taking an entry out removes it.
 */
class StreamHandoffHelper {

    private val activeStreams = HashMap<Identifier<*>, PersistentStreamPlayer>()
    private val aspectRatios = HashMap<Identifier<*>, Float>()
    private val nestMediaSessionIds = HashMap<Identifier<*>, String>()
    private var camerasWithFailedWebRTC = HashSet<CameraMemberModel>()

    @JvmOverloads
    fun registerActiveStream(persistentStreamPlayer: PersistentStreamPlayer, aspectRatio: Float? = null) {
        val identifier = persistentStreamPlayer.identifier ?: return
        activeStreams[identifier] = persistentStreamPlayer
        aspectRatio?.let { aspectRatios[identifier] = it }
    }

    fun unregisterActiveStream(identifier: Identifier<*>): PersistentStreamPlayer? = activeStreams.remove(identifier)

    fun unregisterAspectRatio(identifier: Identifier<*>): Float? = aspectRatios.remove(identifier)

    fun registerNestMediaSessionId(persistentStreamPlayer: PersistentStreamPlayer, mediaSessionId: String) {
        val identifier = persistentStreamPlayer.identifier ?: return
        nestMediaSessionIds[identifier] = mediaSessionId
    }

    fun unregisterNestMediaSessionId(identifier: Identifier<*>): String? = nestMediaSessionIds.remove(identifier)

    fun registerCamerasWithFailedWebRTC(cameras: Set<CameraMemberModel>) {
        camerasWithFailedWebRTC = HashSet(cameras)
    }

    fun getCamerasWithFailedWebRTC(): HashSet<CameraMemberModel> = HashSet(camerasWithFailedWebRTC)

    /**
     * A camera's streams are identified by its MAC address.
     */
    fun hasActiveStreamForCamera(cameraMemberModel: CameraMemberModel): Boolean =
        activeStreams.keys.any { it.name == cameraMemberModel.macAddress }
}
