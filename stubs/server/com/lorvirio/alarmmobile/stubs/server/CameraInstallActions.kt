package com.lorvirio.alarmmobile.stubs.server

/**
 * The start of a camera installation on the stand-in: the uninstalled cameras found on the
 * phone's network (GetAllUninstalledDevicesInCurrentNetwork: none, so the app asks for a model),
 * the camera models the customer may install (GetAuthorizedCameraModels, optionally one by
 * "ModelName") and the other device models (GetAuthorizedDeviceModels: none).
 */
object CameraInstallActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetAllUninstalledDevicesInCurrentNetwork" to ::uninstalledDevices,
        "GetAuthorizedCameraModels" to ::authorizedCameraModels,
        "GetAuthorizedDeviceModels" to ::authorizedDeviceModels,
        "GetDevicesByMacAddress" to CameraInstallSteps::devicesByMacAddress,
        "ValidateCameraName" to CameraInstallSteps::validateCameraName,
        "GetDeviceInstallationProgress" to CameraInstallSteps::deviceInstallationProgress,
        "CreateMultipleDefaultNotifications" to CameraInstallSteps::createDefaultNotifications,
        "GetRecordingSchedules" to CameraInstallSteps::recordingSchedules,
        "EnableDisableRecordingSchedule" to CameraInstallSteps::enableDisableRecordingSchedule,
        "GetDeviceNameValidationRegExInfo" to CameraSetupActions::deviceNameValidationRegExInfo,
        "GetCameraInstallationInfo" to CameraSetupActions::cameraInstallationInfo,
    )

    /** The models the stand-in's customer may install: name, video device type (0 camera, 1 doorbell). */
    val MODELS = listOf("Indoor Camera" to 0, "Outdoor Camera" to 0, "Doorbell Camera" to 1, "Wi-Fi Camera" to 0)

    /** The install method (InstallationModeEnum: 1 the camera's access point, 2 Bluetooth LE) of a model that names one. */
    val INSTALL_METHODS = mapOf("Wi-Fi Camera" to 2)

    /** XML: root "gaudr", one "ud" per uninstalled camera on the network; the stand-in finds none. */
    private fun uninstalledDevices(call: FormCall): Reply = call.tokenReply("gaudr") { _, _ -> }

    /** Field "ModelName" (optional). XML: root "gacmr", the models in "cml", one "cm" each. */
    private fun authorizedCameraModels(call: FormCall): Reply = call.tokenReply("gacmr") { _, _ ->
        val name = call.field("ModelName").orEmpty()
        xml.child("cml") {
            MODELS.filter { name.isEmpty() || it.first.equals(name, ignoreCase = true) }.forEach { (model, type) ->
                child("cm") {
                    attr("mn", model)
                    attr("ci", true)
                    attr("vdt", type)
                    INSTALL_METHODS[model]?.let { method ->
                        child("img") {
                            attr("im", method)
                            attr("ime", true)
                            attr("ld", "The light blinks blue.")
                        }
                    }
                }
            }
        }
    }

    /** JSON: the other device models ("Models"); the stand-in offers none. */
    private fun authorizedDeviceModels(call: FormCall): Reply = call.tokenReply("gadm") { _, _ ->
        json["Models"] = emptyList<Any>()
    }
}

/**
 * The installation of a device found by its MAC address, as the device and the service would
 * carry it out: the devices waiting on the customer's network ([CameraInstallState]), the check of
 * the name given (ValidateCameraName), the progress polled while the device installs
 * (GetDeviceInstallationProgress: each poll moves it on; once done it is one of the system's
 * cameras), and the post-installation steps it asks for: its default notifications
 * (CreateMultipleDefaultNotifications) and its recording schedule (GetRecordingSchedules,
 * EnableDisableRecordingSchedule).
 */
object CameraInstallSteps {

    /**
     * Field "MacAddress" (with or without colons). JSON: "Devices", the device with that MAC address
     * if it waits on the network (none otherwise).
     */
    fun devicesByMacAddress(call: FormCall): Reply = call.tokenReply("gdbmr") { _, system ->
        val mac = call.field("MacAddress").orEmpty().replace(":", "")
        json["Devices"] = system.cameraInstall.devicesOnNetwork.filter { it.macAddress.equals(mac, ignoreCase = true) }.map {
            mapOf(
                "ModelName" to it.model,
                "ImageUrl" to "",
                "CanInstall" to true,
                "InstallMethodsGroupProperties" to emptyList<Any>(),
                "PreInstallationSteps" to emptyList<Any>(),
                "MacAddress" to it.macAddress,
            )
        }
    }

    /** Fields "ModelName", "DeviceName". A blank name, or one a camera of the system has, is refused. */
    fun validateCameraName(call: FormCall): Reply = call.tokenReply("vcnr") { _, system ->
        val name = call.field("DeviceName").orEmpty().trim()
        when {
            name.isEmpty() -> base(TokenStatus.VALID, false, "Enter a name for the camera.")
            system.video.cameras.any { it.name.equals(name, ignoreCase = true) } ->
                base(TokenStatus.VALID, false, "A camera is already named $name.")
        }
    }

    /**
     * Field "DeviceProgressInputs": JSON, the devices asked about (name, identifier, model, whether
     * to start installing). A device on the network starts when asked and then moves on by
     * [STEP] percent a poll; at 100 it is installed: one of the system's cameras, with a recording
     * schedule, its waiting entry gone. A device that is not on the network fails. JSON:
     * "InstallingDevices", each with its progress and, once installed, its post-installation steps.
     */
    fun deviceInstallationProgress(call: FormCall): Reply = call.tokenReply("gdipr") { _, system ->
        val state = system.cameraInstall
        val inputs = (progressAdapter.fromJson(call.field("DeviceProgressInputs").orEmpty())
            ?.get("DeviceProgressInputsList") as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
        json["InstallingDevices"] = inputs.map { input ->
            val mac = input["Identifier"] as? String ?: ""
            val installing = state.installing.firstOrNull { it.macAddress.equals(mac, ignoreCase = true) }
                ?: state.devicesOnNetwork.firstOrNull { it.macAddress.equals(mac, ignoreCase = true) && input["ShouldStartInstallation"] == true }
                    ?.let { InstallingDevice(it, input["DeviceName"] as? String ?: "") }?.also { state.installing += it }
            if (installing == null) {
                return@map deviceProgress(mac, input["DeviceName"] as? String ?: "", input["ModelName"] as? String ?: "", -1, 0, "No device with this MAC address is on the network.")
            }
            if (installing.progress < 100) {
                installing.progress = minOf(100, installing.progress + STEP)
                if (installing.progress == 100) install(system, installing)
            }
            deviceProgress(mac, installing.name, installing.device.model, installing.deviceId, installing.progress, "")
        }
    }

    private fun install(system: CustomerSystem, installing: InstallingDevice) {
        val device = installing.device
        installing.deviceId = (system.video.cameras.maxOfOrNull { it.deviceId } ?: 4100) + 1
        system.video.cameras += Camera(installing.deviceId, device.macAddress, installing.name, model = device.model, isDoorbell = device.isDoorbell)
        system.cameraInstall.devicesOnNetwork -= device
        system.cameraInstall.recordingSchedules += RecordingSchedule(installing.deviceId * 10 + 1, installing.deviceId, device.macAddress, "Record on motion")
    }

    private fun deviceProgress(mac: String, name: String, model: String, deviceId: Int, progress: Int, error: String): Map<String, Any?> {
        val done = progress >= 100
        return mapOf(
            "DeviceId" to deviceId,
            "UnitId" to -1,
            "IsInstallFinished" to (done || error.isNotEmpty()),
            "IsInstallSuccess" to done,
            "Progress" to progress,
            "DeviceName" to name,
            "StatusMessage" to if (done) "Installed" else if (error.isEmpty()) "Installing ($progress%)" else "",
            "ErrorHandlingMessage" to error,
            "CanRestartInstallation" to false,
            "CanRetryInstallationProgress" to false,
            "Identifier" to mac,
            "ModelName" to model,
            "ModalInformation" to null,
            // PostInstallationStepTypeEnum: 4 the doorbell's notifications, 5 the recording schedules.
            "PostInstallationSteps" to if (done) POST_INSTALLATION_STEPS.map { mapOf("PostInstallationStepType" to it) } else emptyList(),
        )
    }

    /**
     * Fields "DeviceId", "NotificationTypes" (the app's CustomerNotificationTypeEnum values,
     * comma-separated). Made for a camera of the system while this phone's push subscription is
     * on; JSON: "PushSubscriptionExists", "PushSubscriptionPaused".
     */
    fun createDefaultNotifications(call: FormCall): Reply = call.tokenReply("cmdnr") { _, system ->
        val push = system.alarmsArea.push
        val camera = call.field("DeviceId")?.toIntOrNull()?.let { system.video.camera(it) }
        json["PushSubscriptionExists"] = push.subscribed
        json["PushSubscriptionPaused"] = push.paused
        when {
            camera == null -> base(TokenStatus.VALID, false, "There is no such camera.")
            !push.subscribed || push.paused -> base(TokenStatus.VALID, false, "This phone does not receive notifications.")
            else -> system.cameraInstall.defaultNotifications.getOrPut(camera.deviceId) { linkedSetOf() } +=
                call.field("NotificationTypes").orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }
        }
    }

    /** Field "DeviceId". XML: one "rli" per recording schedule of the device, "c" its camera. */
    fun recordingSchedules(call: FormCall): Reply = call.tokenReply("grsr") { _, system ->
        val deviceId = call.field("DeviceId")?.toIntOrNull()
        system.cameraInstall.recordingSchedules.filter { it.deviceId == deviceId }.forEach { schedule ->
            xml.child("rli") {
                attr("sid", schedule.scheduleId)
                attr("t", 0)
                attr("rd", schedule.description)
                attr("sd", "Always")
                attr("en", schedule.isEnabled)
                attr("ex", false)
                child("c") {
                    attr("mac", schedule.macAddress)
                    attr("ch", 0)
                }
            }
        }
    }

    /**
     * Fields "ScheduleId", "Type", "Enable", "MacAddress" (and "CameraId"): turns the schedule on or
     * off; an unknown schedule, or a camera's schedule named with another camera, is refused.
     */
    fun enableDisableRecordingSchedule(call: FormCall): Reply = call.tokenReply("edrsr") { _, system ->
        val schedule = system.cameraInstall.recordingSchedules.firstOrNull { it.scheduleId == call.field("ScheduleId")?.toIntOrNull() }
        if (schedule == null || !schedule.macAddress.equals(call.field("MacAddress"), ignoreCase = true)) {
            base(TokenStatus.VALID, false, "There is no such recording schedule.")
        } else {
            schedule.isEnabled = call.field("Enable") == "true"
        }
    }

    /** Percent a device's installation moves on with each poll. */
    private const val STEP = 50

    private val POST_INSTALLATION_STEPS = listOf(4, 5)

    private val progressAdapter = com.squareup.moshi.Moshi.Builder().build().adapter(Map::class.java)
}

/** The installation side of one system: the devices waiting on its network, those installing. */
class CameraInstallState(
    /** Devices plugged in on the customer's network, not yet installed. */
    val devicesOnNetwork: MutableList<NetworkDevice> = mutableListOf(NetworkDevice("000F7C100005", "Doorbell Camera", isDoorbell = true)),
) {
    val installing = mutableListOf<InstallingDevice>()
    /** The default notification types created for each camera, by its device id. */
    val defaultNotifications = mutableMapOf<Int, MutableSet<Int>>()
    val recordingSchedules = mutableListOf<RecordingSchedule>()
}

class NetworkDevice(val macAddress: String, val model: String, val isDoorbell: Boolean = false)

/** A device being installed under the name the app gave it; [deviceId] is set once it is installed. */
class InstallingDevice(val device: NetworkDevice, val name: String) {
    val macAddress: String get() = device.macAddress
    var progress = 0
    var deviceId = -1
}

/** A camera's recording schedule (type 0: the camera's own). */
class RecordingSchedule(val scheduleId: Int, val deviceId: Int, val macAddress: String, val description: String) {
    var isEnabled = true
}

/**
 * The camera side of an installation: the rule a camera's name follows
 * (GetDeviceNameValidationRegExInfo) and what the phone needs to reach the camera it sets up
 * (GetCameraInstallationInfo): the name of the Wi-Fi network the camera opens, made from its
 * model, for a model the customer may install.
 */
object CameraSetupActions {

    /** Field "ModelName". JSON: "DeviceNameValidationRegExInfo", the characters a name may not hold. */
    fun deviceNameValidationRegExInfo(call: FormCall): Reply = call.tokenReply("gdnvr") { _, _ ->
        json["DeviceNameValidationRegExInfo"] = mapOf(
            "RegularExpression" to "[^A-Za-z0-9 '_-]",
            "RegExMatchErrorMessage" to "Use letters, digits, spaces, ' _ and - only.",
        )
    }

    /**
     * Fields "DeviceName", "ModelName", "InstallationMode". JSON: "DeviceWifiNameFormat", the
     * network the camera opens ("XXXX": the end of its MAC address); a model the customer may not
     * install is refused.
     */
    fun cameraInstallationInfo(call: FormCall): Reply = call.tokenReply("gciir") { _, _ ->
        val model = CameraInstallActions.MODELS.firstOrNull { it.first == call.field("ModelName") }
        if (model == null) {
            base(TokenStatus.VALID, false, "This model can't be installed.")
        } else {
            json["DeviceWifiNameFormat"] = model.first.replace(" ", "") + "-XXXX"
            json["PotentialConnectionInfo"] = listOf(StandInCamera.of(call.customer).connectionInfo())
            json["StoredWifiCredentials"] = emptyList<Any>()
            json["EnumToPayloadFlagMapping"] = listOf(mapOf("Enum" to 3, "Flag" to "%SSID%"), mapOf("Enum" to 2, "Flag" to "%PASSWORD%"))
            json["EncryptionPropertiesList"] = listOf(mapOf("SiteSurveyIdentifier" to "wpa2-psk", "PayloadValue" to "wpa2", "Encryption" to 3,
                "DefaultAlgorithm" to 1, "DisplayName" to "WPA2", "RequireAuth" to true, "ManualSelectionAllowed" to true,
                "MinimumPasswordCharacterCount" to 8, "MaximumPasswordCharacterCount" to 63))
            json["EncryptionAlgorithmPropertiesList"] = listOf(mapOf("SiteSurveyIdentifier" to "aes", "PayloadValue" to "aes", "Algorithm" to 1,
                "DisplayName" to "AES", "ManualSelectionAllowed" to true))
            // What the phone sends the camera on its network: its scan (action 6: the networks to
            // choose from), then the network chosen (action 0).
            json["WirelessInstallCommands"] = listOf(
                mapOf("CommandId" to 1, "CommandType" to 1, "CommandAction" to 6, "RequestType" to 0, "ResponseTypes" to listOf(200), "Uri" to "wifi/scan"),
                mapOf("CommandId" to 2, "CommandType" to 1, "CommandAction" to 0, "RequestType" to 1, "ResponseTypes" to listOf(200), "Uri" to "wifi/join",
                    "Payload" to "ssid=%SSID%&password=%PASSWORD%"),
            )
        }
    }
}

/**
 * Stands in for the local side of a camera being set up through its own Wi-Fi network (not a real
 * camera): an HTTP server on this machine's loopback, which GetCameraInstallationInfo names as the
 * camera's address. It answers the phone's ping (GET /), its Wi-Fi scan (GET /wifi/scan: the
 * networks around the camera) and takes the network it is given (POST /wifi/join: "ssid" and
 * "password", held in [network] and [password]); a network it did not find is refused (400).
 */
class StandInCamera private constructor(private val customer: Customer) {

    /** The networks around the camera: name, signal strength, security. */
    val networksAround = listOf(Triple("Maple Street", 82, "wpa2-psk"), Triple("Corner Cafe", 35, "wpa2-psk"))
    var network: String? = null
        private set
    var password: String? = null
        private set

    private val server = okhttp3.mockwebserver.MockWebServer().apply {
        dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = synchronized(customer) { answer(request) }
        }
        start(java.net.InetAddress.getLoopbackAddress(), 0)
    }

    /** Where the phone reaches the camera once it has joined the camera's network: HTTP (command type 1). */
    fun connectionInfo(): Map<String, Any> = mapOf("CommandType" to 1, "Ip" to server.hostName, "Port" to server.port.toString(), "Priority" to 1)

    private fun answer(request: okhttp3.mockwebserver.RecordedRequest): okhttp3.mockwebserver.MockResponse {
        val reply = okhttp3.mockwebserver.MockResponse()
        return when (request.requestUrl?.encodedPath) {
            "/" -> reply
            "/wifi/scan" -> reply.setBody(JSON.adapter(Any::class.java).toJson(mapOf("result" to networksAround.map { (ssid, signal, security) ->
                mapOf("SSID" to ssid, "signalStrength" to signal, "encryptionType" to security, "algorithm" to "aes")
            })))
            "/wifi/join" -> {
                val form = request.body.readUtf8().split('&').associate {
                    it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
                }
                if (networksAround.none { it.first == form["ssid"] }) return reply.setResponseCode(400)
                network = form["ssid"]
                password = form["password"]
                reply
            }
            else -> reply.setResponseCode(404)
        }
    }

    companion object {
        private val JSON = com.squareup.moshi.Moshi.Builder().build()
        private val cameras = java.util.WeakHashMap<Customer, StandInCamera>()

        /** The camera the customer is setting up (one at a time), started on first use. */
        fun of(customer: Customer): StandInCamera = synchronized(cameras) { cameras.getOrPut(customer) { StandInCamera(customer) } }
    }
}
