package com.lorvirio.alarmmobile.stubs.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The commands of the live video screen on the stand-in: the camera lights (GetCameraLightState,
 * SetCameraLightState) and sirens (GetAllSirenDevices, ManualSirenStart, ManualSirenStop) of the
 * system's cameras, which change the cameras' state in its [VideoState].
 */
object LiveVideoActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetCameraLightState" to ::getCameraLightState,
        "SetCameraLightState" to ::setCameraLightState,
        "GetAllSirenDevices" to ::getAllSirenDevices,
        "ManualSirenStart" to { call -> setSiren(call, true) },
        "ManualSirenStop" to { call -> setSiren(call, false) },
    )

    private fun camera(call: FormCall, system: CustomerSystem): Camera? =
        system.video.camera(call.field("DeviceId")?.toIntOrNull() ?: -1)

    /** Field "DeviceId". JSON: IsOn; a camera without a light is refused. */
    private fun getCameraLightState(call: FormCall): Reply = call.tokenReply("gclsr") { _, system ->
        val camera = camera(call, system)?.takeIf { it.hasLight }
        if (camera == null) {
            base(TokenStatus.VALID, false, "This camera has no light")
        }
        json["IsOn"] = camera?.lightOn ?: false
    }

    /** Fields "DeviceId" and "IsOn": turns the camera's light on or off. JSON: IsOn as it now is. */
    private fun setCameraLightState(call: FormCall): Reply = call.tokenReply("sclsr") { _, system ->
        val camera = camera(call, system)?.takeIf { it.hasLight }
        if (camera == null) {
            base(TokenStatus.VALID, false, "This camera has no light")
        } else {
            camera.lightOn = call.field("IsOn") == "true"
        }
        json["IsOn"] = camera?.lightOn ?: false
    }

    /** How long a siren sounds once started. */
    private const val SIREN_MILLIS = 5 * 60 * 1000L

    /**
     * JSON: AllCameraSirenInfo, the siren of each camera that has one: a sounding siren with the
     * time it stops ("yyyy-MM-dd HH:mm:ss", UTC); each can be started by hand.
     */
    private fun getAllSirenDevices(call: FormCall): Reply = call.tokenReply("gasdr") { _, system ->
        val now = System.currentTimeMillis()
        json["AllCameraSirenInfo"] = system.video.cameras.filter { it.hasSiren }.map { camera ->
            val sounding = camera.sirenOn && camera.sirenEndsAt > now
            mapOf(
                "DeviceId" to camera.deviceId,
                "TimestampEndUtc" to if (sounding) SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(camera.sirenEndsAt)) else "",
                "IsActive" to sounding,
                "IsWarningSoundEnabled" to true,
            )
        }
    }

    /** Field "DeviceId": sounds or stops the camera's siren; a camera without one is refused. */
    private fun setSiren(call: FormCall, on: Boolean): Reply = call.tokenReply(if (on) "mssr" else "mstr") { _, system ->
        val camera = camera(call, system)?.takeIf { it.hasSiren }
        if (camera == null) {
            base(TokenStatus.VALID, false, "This camera has no siren")
        } else {
            camera.sirenOn = on
            camera.sirenEndsAt = if (on) System.currentTimeMillis() + SIREN_MILLIS else 0L
        }
    }
}
