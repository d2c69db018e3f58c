/*
 * Builds RTSP stream properties for recorded playback by filling URL templates for a VPN endpoint
 * and a direct endpoint. buildStreamProperties first stores the requested start date, then calls
 * buildRtspUrl once per endpoint. buildRtspUrl validates its inputs, substitutes speed, start and
 * end time through getConnectionString, and attaches that endpoint's buffer latency. The start
 * date and the VPN override flag are mutable state that persists between calls on the same
 * instance.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

import com.lorvirio.alarmmobile.android.videostreamer.EndPointUrl
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import com.lorvirio.alarmmobile.android.videostreamer.RtspStreamProperties
import com.lorvirio.alarmmobile.android.videostreamer.StreamEndpointEnum
import com.lorvirio.alarmmobile.android.videostreamer.StreamProperties
import com.lorvirio.alarmmobile.core.util.BaseLogger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LocalRtspStreamProperties(
        private val bufferVpnStreamingInMs: Int,
        private val bufferDirectStreamingInMs: Int,
        private val dynamicProxyUrl: String,
        private val dynamicDirectUrl: String,
        private val directConnectionMayWork: Boolean,
        private val dynamicPlaybackUrlFormatStrings: List<DynamicPlaybackUrlFormatStringMapV2>,
        private val login: String,
        private val password: String,
        private val playbackUrlDateTimeFormat: String,
        private val playbackUrlTimeZone: String,
        private val sessionTokenExpirationTimeUtc: String,
        private val supportsFullDuplex: Boolean,
        private val vpnForcedDelayMs: Int
) : IStreamProperties {

  var selectedStartDate = Date()
  private val dateTimeFormat: SimpleDateFormat
  /**
   * Only onSwitchToVPN sets this, and nothing clears it, so once set, direct connection stays off
   * for this instance.
   */
  private var overrideDirectConnectionMayWork = false

  init {
    // This formatter renders both start and end times into URLs. The US locale keeps the digits
    // and names stable whatever the device locale is. TimeZone.getTimeZone falls back to GMT for
    // an unknown ID.
    dateTimeFormat = SimpleDateFormat(playbackUrlDateTimeFormat, Locale.US)
    dateTimeFormat.timeZone = TimeZone.getTimeZone(playbackUrlTimeZone)
  }

  override fun shouldUseDirectConnection(): Boolean {
    return directConnectionMayWork && !overrideDirectConnectionMayWork
  }

  override fun buildStreamProperties(
      playbackSpeed: SupportedPlaybackSpeedV2?,
      streamIdentifier: Identifier<String>,
      selectedStartDate: Date?,
      audioEnabled: Boolean,
      fullDuplex: Boolean
  ): StreamProperties {
    // A null date keeps the previous start date, which is the construction time until one is
    // given. Both URLs built below read this value.
    selectedStartDate?.let { this.selectedStartDate = it }
    return RtspStreamProperties(
        audioEnabled,
        false,
        0f,
        login,
        password,
        buildRtspUrl(StreamEndpointEnum.VPN, playbackSpeed),
        fullDuplex,
        buildRtspUrl(StreamEndpointEnum.DIRECT, playbackSpeed),
        shouldUseDirectConnection(),
        vpnForcedDelayMs,
        streamIdentifier,
        false,
        false,
        false
    )
  }

  fun buildRtspUrl(
      streamEndpointEnum: StreamEndpointEnum, playbackSpeed: SupportedPlaybackSpeedV2?
  ): EndPointUrl {
    // If either check fails, the endpoint gets an empty URL and zero latency instead of an
    // exception.
    return if (areValidStreamProperties(streamEndpointEnum, playbackSpeed) &&
        isValidDynamicPlaybackUrlList(dynamicPlaybackUrlFormatStrings)
    ) {
      // A null speed gives a null URL here, even when the checks above passed.
      val endPointUrl =
          playbackSpeed?.let { getConnectionString(streamEndpointEnum, it) };
      val latency = getLatency(streamEndpointEnum)
      EndPointUrl(streamEndpointEnum, endPointUrl, latency)
    } else {
      EndPointUrl(streamEndpointEnum, "", 0)
    }
  }

  fun isValidDynamicPlaybackUrlList(
      dynamicPlaybackUrlFormatStrings: List<DynamicPlaybackUrlFormatStringMapV2>
  ): Boolean {
    // An empty template list counts as invalid, just like one with an invalid entry, and either
    // case is logged.
    val isValid = dynamicPlaybackUrlFormatStrings.isNotEmpty() &&
        dynamicPlaybackUrlFormatStrings.all { it.isValid() }

    if (!isValid) {
      BaseLogger.d(
          "buildStreamProperties() - dynamicPlaybackUrlFormatStrings not valid = $dynamicPlaybackUrlFormatStrings"
      )
    }
    return isValid;
  }

  // Each speed step extends the playback window by ten minutes
  fun generateEndDate(positiveSpeed: Int): Date {
    // For example, a start of 10:00 with positiveSpeed 4 gives an end time of 10:40.
    val calendar = Calendar.getInstance()
    calendar.time = selectedStartDate
    calendar.add(Calendar.MINUTE, 10 * positiveSpeed)
    return calendar.time
  }

  override val directUrl: String
    get() = dynamicDirectUrl

  override val vpnUrl: String
    get() = dynamicProxyUrl

  override val sessionTokenExpireTimeUtc: String
    get() = sessionTokenExpirationTimeUtc

  fun getLatency(streamEndpointEnum: StreamEndpointEnum): Int {
    // Every value other than VPN, including DIRECT, uses the direct buffer.
    return if (streamEndpointEnum == StreamEndpointEnum.VPN) {
      bufferVpnStreamingInMs
    } else {
      bufferDirectStreamingInMs
    }
  }

  fun getConnectionString(
      streamEndpointEnum: StreamEndpointEnum, playbackSpeed: SupportedPlaybackSpeedV2
  ): String {
    // Only the exact lowercase prefix is rewritten, and every occurrence of it is replaced.
    val endPoint: String =
        getEndpoint(streamEndpointEnum).replace("rtsp://", "rtspsh://")
    // Entries apply in list order to the running string, and each one replaces every occurrence of
    // its placeholder. With a speed entry whose format string is "{s}" and a speedRepresentation
    // of "2x", "a?s={s}" becomes "a?s=2x". Keys not matched below leave the string unchanged.
    return dynamicPlaybackUrlFormatStrings.fold(endPoint) { item, dynamicPlaybackSpeedEnum ->
      when (dynamicPlaybackSpeedEnum.playbackUrlEnumKey) {
        DynamicPlaybackUrlEnumV2.SPEED -> {
          item.replace(
              dynamicPlaybackSpeedEnum.playbackUrlEnumFormatString,
              playbackSpeed.speedRepresentation
          )
        }
        DynamicPlaybackUrlEnumV2.START_TIME -> {
          item.replace(
              dynamicPlaybackSpeedEnum.playbackUrlEnumFormatString,
              dateTimeFormat.format(selectedStartDate)
          )
        }
        DynamicPlaybackUrlEnumV2.END_TIME -> {
          item.replace(dynamicPlaybackSpeedEnum.playbackUrlEnumFormatString, dateTimeFormat.format(generateEndDate(playbackSpeed.speed)))
        }
        else -> item
      }
    }
  }

  override fun onSwitchToVPN() {
    // After this, shouldUseDirectConnection returns false for every later build.
    overrideDirectConnectionMayWork = true;
  }
}
