/*
 * Holds what a SIP stream needs (login, password, endpoint, delegate and the muted-on-start flag)
 * and advertises full audio support: downstream, upstream and full duplex. The members meant for
 * other stream kinds, such as endpoint selection, direct or VPN endpoint creation and conversion
 * to a VideoStreamerStream, are not used for SIP. Each one logs an error naming the class and the
 * identifier, then returns null, false or zero, so a wrong call shows up in logs without throwing.
 */
package com.lorvirio.alarmmobile.android.videostreamer

class SipStreamProperties(
    val streamIdentifier: Identifier<*>?,
    val login: String?,
    val password: String?,
    val endpoint: String?,
    private val isDownstreamAudioMutedOnStart: Boolean,
    val sipDelegate: SIPStreamDelegate?
): StreamProperties {
    /**
     * Nothing in this class assigns it, and the setter is private, so it stays false.
     */
    var useFakeAudio = false
        private set
    /**
     * A fixed marker that is true for every instance.
     */
    val isAndroid = true

    /**
     * May be null when no identifier was passed, and the error messages below then print null.
     */
    override fun getIdentifier(): Identifier<*>? {
        return streamIdentifier
    }

    override fun getVPNForcedDelay(): Int {
        // The string template reads identifier through getIdentifier, so it shows the
        // streamIdentifier given to the constructor.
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
     * Returns the constructor flag as given; no other member of this class touches it.
     */
    override fun isDownstreamAudioMutedOnStart(): Boolean {
        return isDownstreamAudioMutedOnStart
    }

    override fun supportsDownstreamAudio(): Boolean {
        return true
    }

    override fun supportsFullDuplex(): Boolean {
        return true
    }

    override fun supportsUpstreamAudio(): Boolean {
        return true
    }
}
