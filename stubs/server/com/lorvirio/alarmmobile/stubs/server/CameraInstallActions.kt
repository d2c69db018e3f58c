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
            json["PotentialConnectionInfo"] = emptyList<Any>()
            json["StoredWifiCredentials"] = emptyList<Any>()
        }
    }
}
