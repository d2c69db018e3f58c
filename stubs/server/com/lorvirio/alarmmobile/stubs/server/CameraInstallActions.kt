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
    )

    /** The models the stand-in's customer may install: name, video device type (0 camera, 1 doorbell). */
    val MODELS = listOf("Indoor Camera" to 0, "Outdoor Camera" to 0, "Doorbell Camera" to 1)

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
                }
            }
        }
    }

    /** JSON: the other device models ("Models"); the stand-in offers none. */
    private fun authorizedDeviceModels(call: FormCall): Reply = call.tokenReply("gadm") { _, _ ->
        json["Models"] = emptyList<Any>()
    }
}
