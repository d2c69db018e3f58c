package com.lorvirio.alarmmobile.stubs.server

/**
 * A video device's settings on the stand-in (its overview screen): its network (GetNetworkInfo), status
 * (GetSettingsCameraStatus) and Wi-Fi signal strength (GetSettingsSignalStrength), with their histories (the readings of
 * the last days, made from the camera's state), its renaming (SetCameraName) and its removal (DeleteCamera), all on the
 * cameras of the system's [VideoState].
 */
object VideoSettingsActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetNetworkInfo" to ::getNetworkInfo,
        "GetSettingsCameraStatus" to ::getCameraStatus,
        "GetSettingsSignalStrength" to ::getSignalStrength,
        "GetSettingsCameraStatusHistory" to ::getCameraStatusHistory,
        "GetSettingsSignalStrengthHistory" to ::getSignalStrengthHistory,
        "SetCameraName" to ::setCameraName,
        "DeleteCamera" to ::deleteCamera,
    )

    private fun camera(call: FormCall, system: CustomerSystem): Camera? =
        system.video.camera(call.field("DeviceId")?.toIntOrNull() ?: -1)

    private val nowSeconds: Long
        get() = System.currentTimeMillis() / 1000

    /** Field "DeviceId". JSON: the camera's Wi-Fi network (or none when it is wired). */
    private fun getNetworkInfo(call: FormCall): Reply = call.tokenReply("gnir") { _, system ->
        val camera = camera(call, system)
        if (camera == null) {
            base(TokenStatus.VALID, false, "This device does not exist")
            return@tokenReply
        }
        json["NetworkName"] = if (camera.isWireless) "Home Wi-Fi" else null
        json["IsWireless"] = camera.isWireless
        json["FrequencyBand"] = if (camera.isWireless) "2.4 GHz" else null
        json["SupportsSignalStrength"] = camera.isWireless
    }

    /** Field "DeviceId". JSON: whether the camera is online, as of now. */
    private fun getCameraStatus(call: FormCall): Reply = call.tokenReply("gscsr") { _, system ->
        val camera = camera(call, system)
        if (camera == null) {
            base(TokenStatus.VALID, false, "This device does not exist")
            return@tokenReply
        }
        json["IsOnline"] = camera.isOnline
        json["LastUpdateUTCTimestamp"] = nowSeconds
    }

    /** Field "DeviceId". JSON: the camera's Wi-Fi signal strength (percent), as of now; a wired camera has none. */
    private fun getSignalStrength(call: FormCall): Reply = call.tokenReply("gsssr") { _, system ->
        val camera = camera(call, system)?.takeIf { it.isWireless }
        if (camera == null) {
            base(TokenStatus.VALID, false, "This device has no Wi-Fi signal")
            return@tokenReply
        }
        json["SignalStrength"] = camera.signalStrength
        json["LastUpdateUTCTimestamp"] = nowSeconds
    }

    /** Fields "DeviceId" and "CameraName": renames the camera; an empty name is refused. JSON: cameraRequestStatus. */
    private fun setCameraName(call: FormCall): Reply = call.tokenReply("scnr") { _, system ->
        val camera = camera(call, system)
        val name = call.field("CameraName").orEmpty().trim()
        when {
            camera == null -> base(TokenStatus.VALID, false, "This device does not exist")
            name.isEmpty() -> base(TokenStatus.VALID, false, "A device needs a name")
            else -> camera.name = name
        }
        json["cameraRequestStatus"] = 0
    }

    /** Field "DeviceId": removes the camera from the system, and from its camera groups. XML: root "dcr". */
    private fun deleteCamera(call: FormCall): Reply = call.tokenReply("dcr") { _, system ->
        val camera = camera(call, system)
        if (camera == null) {
            base(TokenStatus.VALID, false, "This device does not exist")
            return@tokenReply
        }
        system.video.cameras.remove(camera)
        system.video.cameraGroups.forEach { it.cameraIds.remove(camera.deviceId) }
    }

    /** Field "DeviceId". JSON: HistoryItems, the camera's state each of the last three days (newest first). */
    private fun getCameraStatusHistory(call: FormCall): Reply = call.tokenReply("gscshr") { _, system ->
        val camera = camera(call, system)
        if (camera == null) {
            base(TokenStatus.VALID, false, "This device does not exist")
            json["HistoryItems"] = emptyList<Any>()
            return@tokenReply
        }
        json["HistoryItems"] = (0 until HISTORY_DAYS).map { day ->
            linkedMapOf("IsOnline" to camera.isOnline, "UTCTimestamp" to nowSeconds - day * DAY_SECONDS)
        }
    }

    /** Field "DeviceId". JSON: HistoryItems, the camera's Wi-Fi readings of the last three days (none when wired). */
    private fun getSignalStrengthHistory(call: FormCall): Reply = call.tokenReply("gssshr") { _, system ->
        val camera = camera(call, system)
        if (camera == null) {
            base(TokenStatus.VALID, false, "This device does not exist")
        }
        json["HistoryItems"] = if (camera == null || !camera.isWireless) emptyList() else (0 until HISTORY_DAYS).map { day ->
            linkedMapOf("SignalStrength" to camera.signalStrength, "UTCTimestamp" to nowSeconds - day * DAY_SECONDS)
        }
    }

    private const val HISTORY_DAYS = 3
    private const val DAY_SECONDS = 24 * 60 * 60L
}
