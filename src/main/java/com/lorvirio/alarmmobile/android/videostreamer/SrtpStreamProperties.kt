package com.lorvirio.alarmmobile.android.videostreamer

/**
 * A stream whose audio and video arrive over SRTP from the given hosts and ports (each flow with its
 * SSRC, cipher, authentication and key), as a doorbell camera's call sets them up. It has one way
 * of connecting, so the endpoint choices of other streams don't apply.
 */
class SrtpStreamProperties(
    val destinationAudioHost: String?,
    val destinationVideoHost: String?,
    val destinationAudioPort: Int,
    val destinationVideoPort: Int,
    val destinationAudioSSRC: Long,
    val incomingAudioSSRC: Long,
    val incomingVideoSSRC: Long,
    val videoEncryptionCipher: EncryptionCipherType,
    val videoEncryptionAuth: EncryptionAuthType,
    val videoEncryptionKey: String?,
    val audioEncryptionCipher: EncryptionCipherType,
    val audioEncryptionAuth: EncryptionAuthType,
    val audioEncryptionKey: String?,
    val upstreamAudioVolume: Float,
    private val isFirstStream: Boolean,
    val audioChannels: Int,
    private val streamIdentifier: Identifier<*>?,
    val title: String?,
) : StreamProperties {

    /**
     * The local address the sockets bind to; null binds to any interface.
     */
    val bindAddress: String? = null

    override fun getIdentifier(): Identifier<*>? = streamIdentifier

    override fun getVPNForcedDelay(): Int {
        AlarmVideoLogger.pe("Invalid use of getVPNForcedDelay in ${this::class.java.simpleName} identifier = $identifier")
        return 0
    }

    override fun toVideoStreamerStream(delegate: VideoStreamerStreamDelegate): VideoStreamerStream? {
        AlarmVideoLogger.pe("Invalid use of toVideoStreamerStream in ${this::class.java.simpleName} identifier = $identifier")
        return null
    }

    override fun endPointToUse(): EndPointUrl? {
        AlarmVideoLogger.pe("Invalid use of endPointToUse in ${this::class.java.simpleName} identifier = $identifier")
        return null
    }

    override fun createDirectEndpoint(): StreamProperties? {
        AlarmVideoLogger.pe("Invalid use of createDirectEndpoint in ${this::class.java.simpleName} identifier = $identifier")
        return null
    }

    override fun createVPNEndpoint(): StreamProperties? {
        AlarmVideoLogger.pe("Invalid use of createVPNEndpoint in ${this::class.java.simpleName} identifier = $identifier")
        return null
    }

    override fun canDirectConnectionWork(): Boolean {
        AlarmVideoLogger.pe("Invalid use of canDirectConnectionWork in ${this::class.java.simpleName} identifier = $identifier")
        return false
    }

    /**
     * Only the first stream of a call starts with its downstream audio playing.
     */
    override fun isDownstreamAudioMutedOnStart(): Boolean = !isFirstStream

    override fun supportsDownstreamAudio(): Boolean = true

    override fun supportsFullDuplex(): Boolean = true

    override fun supportsUpstreamAudio(): Boolean = true
}
