package com.lorvirio.alarmmobile.stubs.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Recorded video on the stand-in (the video modal's playback): the cameras that keep their
 * recordings on an SD card or an SVR (GetContinuousCameras), what each recorded
 * (GetContinuousRecordingEventsV2: one recording from [Camera.recordingSince] until now), its playback properties (GetCameraPlaybackProperties) and
 * the RTSP playback endpoint (GetRtspStreamProperties). No video is streamed: the endpoint names
 * this host, and the app's native players never start under the tests.
 */
object RecordedVideoActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetContinuousCameras" to ::getContinuousCameras,
        "GetContinuousRecordingEventsV2" to ::getContinuousRecordingEvents,
        "GetCameraPlaybackProperties" to ::getCameraPlaybackProperties,
        "GetRtspStreamProperties" to ::getRtspStreamProperties,
    )

    /** RecordingDeviceTypeEnum of the app: 1 an SVR, 2 the camera's SD card. */
    const val SVR = 1
    const val SD = 2

    private const val RTSP_PROTOCOL = 1

    /** JSON: Cameras, each camera that records, with its recording device type. */
    private fun getContinuousCameras(call: FormCall): Reply = call.tokenReply("gccr") { _, system ->
        json["Cameras"] = system.video.cameras.filter { it.recordingDeviceType != 0 }.map { camera ->
            mapOf(
                "DeviceId" to camera.deviceId,
                "MacAddress" to camera.macAddress,
                "Name" to camera.name,
                "RecordingDeviceType" to camera.recordingDeviceType,
                "StreamProtocol" to RTSP_PROTOCOL,
                "AspectRatio" to 16f / 9f,
            )
        }
    }

    /** The recording camera that fields "DeviceId" and "RecordingDeviceType" name, or null. */
    private fun recordingCamera(call: FormCall, system: CustomerSystem): Camera? =
        system.video.camera(call.field("DeviceId")?.toIntOrNull() ?: -1)
            ?.takeIf { it.recordingDeviceType != 0 && it.recordingDeviceType.toString() == call.field("RecordingDeviceType") }
            ?.also { it.playbackRequests += call.action }

    /** The end of the recordings: the cameras record until now. */
    private fun recordedUntil(): Long = System.currentTimeMillis()

    /** JSON: ContinuousRecordingEvents, the camera's recording (event type 0); other cameras are refused. */
    private fun getContinuousRecordingEvents(call: FormCall): Reply = call.tokenReply("gcrer") { _, system ->
        val camera = recordingCamera(call, system)
        if (camera == null) {
            base(TokenStatus.VALID, false, "This camera keeps no recordings")
            json["ContinuousRecordingEvents"] = emptyList<Any>()
            return@tokenReply
        }
        val start = camera.recordingSince
        val stop = recordedUntil()
        json["ContinuousRecordingEvents"] = listOf(
            mapOf(
                "StartTimeUtc" to utc(start),
                "StopTimeUtc" to utc(stop),
                "EventInSeconds" to ((stop - start) / 1000).toInt(),
                "EventType" to 0,
            )
        )
    }

    /** JSON: CameraPlaybackProperties of the camera's recording; other cameras are refused. */
    private fun getCameraPlaybackProperties(call: FormCall): Reply = call.tokenReply("gcppr") { _, system ->
        val camera = recordingCamera(call, system)
        if (camera == null) {
            base(TokenStatus.VALID, false, "This camera keeps no recordings")
            return@tokenReply
        }
        json["CameraPlaybackProperties"] = mapOf(
            "EarliestRecordingDateUtc" to utc(camera.recordingSince),
            "LatestRecordingDateUtc" to utc(recordedUntil()),
            "LiveFrameThumbnailUrl" to null,
            "ShouldDisplayTimestamp" to true,
            "SupportedPlaybackSpeeds" to listOf(1, 2, 4).map { speed ->
                mapOf("Speed" to speed, "SpeedRepresentation" to "$speed", "StreamName" to null)
            },
            "IsResponding" to camera.isOnline,
            "SupportsDownstreamAudio" to camera.isDoorbell,
        )
    }

    /** JSON: RtspStreamProperties, the playback endpoint of the camera's recording on this host. */
    private fun getRtspStreamProperties(call: FormCall): Reply = call.tokenReply("grspr") { _, system ->
        val camera = recordingCamera(call, system)
        if (camera == null) {
            base(TokenStatus.VALID, false, "This camera keeps no recordings")
            return@tokenReply
        }
        json["RtspStreamProperties"] = mapOf(
            "BufferVpnStreamingInMs" to 1000,
            "BufferDirectStreamingInMs" to 500,
            "DynamicProxyUrl" to null,
            "DynamicDirectUrl" to "rtsp://${call.server.hostAndPort}/playback/${camera.macAddress}?{0}&{1}&{2}",
            "DirectConnectionMayWork" to true,
            "DynamicPlaybackUrlFormatStrings" to listOf(
                mapOf("PlaybackUrlEnumKey" to 0, "PlaybackUrlEnumFormatString" to "speed={0}"),
                mapOf("PlaybackUrlEnumKey" to 1, "PlaybackUrlEnumFormatString" to "start={0}"),
                mapOf("PlaybackUrlEnumKey" to 2, "PlaybackUrlEnumFormatString" to "end={0}"),
            ),
            "Login" to null,
            "Password" to null,
            "PlaybackUrlDateTimeFormat" to "yyyyMMdd'T'HHmmss",
            "PlaybackUrlTimeZone" to "UTC",
            "SessionTokenExpirationTimeUtc" to VideoActions.gmt(Date(System.currentTimeMillis() + 3600_000)),
            "SupportsFullDuplex" to false,
            "VpnForcedDelayMs" to 0,
        )
    }

    private fun utc(millis: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))
}
