/*
 * Shared contract and default checks for objects that build a video stream. Implementers supply
 * the VPN and direct URLs and a token expiry string. areValidStreamProperties combines the token,
 * endpoint-type and playback-speed checks. getEndpoint picks which URL to use.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import com.lorvirio.alarmmobile.android.videostreamer.StreamEndpointEnum
import com.lorvirio.alarmmobile.android.videostreamer.StreamProperties
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.core.util.BaseLogger
import java.util.Calendar
import java.util.Date

// Common properties and checks for building a video stream.
interface IStreamProperties {

    /**
     * Construct the stream properties for the implementing class.
     */
    fun buildStreamProperties(
        playbackSpeed: SupportedPlaybackSpeedV2?,
        streamIdentifier: Identifier<String>,
        startStreamDate: Date?,
        audioEnabled: Boolean,
        fullDuplex: Boolean
    ): StreamProperties

    /**
     * The checks short-circuit left to right, so only the first failing check logs. An expired
     * token hides a bad endpoint or speed.
     */
    fun areValidStreamProperties(streamEndpointEnum: StreamEndpointEnum, playbackSpeed: SupportedPlaybackSpeedV2?): Boolean {
        return isTokenValid() && isValidStreamPointEnum(streamEndpointEnum) && isValidPlaybackProperty(playbackSpeed)
    }

    fun isValidStreamPointEnum(streamEndpointEnum: StreamEndpointEnum): Boolean {
        // Only VPN and DIRECT pass. Any other enum value is logged and rejected.
        if (streamEndpointEnum != StreamEndpointEnum.VPN &&
            streamEndpointEnum != StreamEndpointEnum.DIRECT
        ) {
            BaseLogger.d("buildStreamProperties() - streamEndpoint not valid = $streamEndpointEnum")
            return false
        }

        return true
    }

    fun isValidPlaybackProperty(playbackSpeed: SupportedPlaybackSpeedV2?): Boolean {
        // A null playbackSpeed, or a null or empty speedRepresentation, counts as invalid.
        if (playbackSpeed?.speedRepresentation.isNullOrEmpty()) {
            BaseLogger.d("buildStreamProperties() - playbackSpeed not valid = $playbackSpeed")
            return false
        }

        return true
    }

    /**
     * @return true if the token expires within the next 15 seconds or has already expired
     */
    fun isTokenExpired(): Boolean {
        // For example, an expiry of 12:00:30 gives a threshold of 12:00:15, so at 12:00:20 this
        // already returns true.
        val sessionTokenExpireAt = BaseDateUtils.parseGmtXmlDate(this.sessionTokenExpireTimeUtc)
        val tokenExpiredWith15SecondsRemaining = BaseDateUtils.addDate(sessionTokenExpireAt, Calendar.SECOND, -15)
        return BaseDateUtils.isDateABeforeDateB(tokenExpiredWith15SecondsRemaining, Date())
    }

    /**
     * currentTimeUtc defaults to the current UTC time but can be passed in. The token is valid
     * only while isDateABeforeDateB(currentTimeUtc, expiry) holds.
     */
    fun isTokenValid(currentTimeUtc: Date = BaseDateUtils.getCurrentTimeUtc()): Boolean {
        val sessionTokenExpireAt = BaseDateUtils.parseGmtXmlDate(this.sessionTokenExpireTimeUtc)
        if (!BaseDateUtils.isDateABeforeDateB(currentTimeUtc, sessionTokenExpireAt)) {

            BaseLogger.d("buildStreamProperties() - session token invalid; sessionTokenExipration in millis: ${sessionTokenExpireAt.time}, currentTime in millis: ${currentTimeUtc.time}")
            return false
        }

        return true
    }

    fun onSwitchToVPN() {
        // no-op by default

    }

    /**
     * Every value other than VPN, including ones rejected by isValidStreamPointEnum, returns
     * directUrl.
     */
    fun getEndpoint(streamEndpointEnum: StreamEndpointEnum) =
        if (streamEndpointEnum == StreamEndpointEnum.VPN)
            vpnUrl
        else
            directUrl

    fun shouldUseDirectConnection(): Boolean{
        // direct connection is off by default
        return false
    }

    val vpnUrl: String
    val directUrl: String
    /**
     * Parsed with parseGmtXmlDate by both token checks.
     */
    val sessionTokenExpireTimeUtc: String
}
