// Stand-in of the app's web service, for tests and local runs: not the real service.
package com.lorvirio.alarmmobile.stubs.server

/**
 * The care receiver's own sharing settings (the login's [AmbientState.self]), answered in the JSON
 * that the app's adapters read: what they share (data, location, steps), from which phone, and
 * with which care givers. The phone that sends its sharing choices becomes the sharing phone.
 */
object AmbientSettingsActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetAmbientCareReceivingSettings" to ::careReceivingSettings,
        "UpdateAmbientCareReceiverPermissions" to ::updatePermissions,
        "UpdateAmbientDeviceProperties" to ::updateDeviceProperties,
    )

    private fun careReceivingSettings(call: FormCall): Reply = call.tokenReply("") { _, system ->
        val self = system.ambient.self?.takeIf { it.careReceiverId == call.field("CareReceiverId")?.toIntOrNull() }
        if (self == null) {
            refuse("No care receiver settings for this login")
            return@tokenReply
        }
        json["AmbientCareReceiverPermissions"] = permissionsJson(self)
        json["careGivers"] = self.careGivers.map { login ->
            linkedMapOf("loginId" to login.loginId, "email" to login.email, "LoginName" to login.loginName, "approved" to true)
        }
    }

    /** "DataShareAccept", "GpsAccept", "StepsAccept" are "1" or "0"; "DeviceUid" is the phone. */
    private fun updatePermissions(call: FormCall): Reply = call.tokenReply("") { _, system ->
        val self = system.ambient.self
        val deviceUid = call.field("DeviceUid").orEmpty()
        if (self == null || deviceUid.isEmpty()) {
            refuse(if (self == null) "This login is not cared for" else "The phone is not named")
            return@tokenReply
        }
        self.dataShareAccepted = call.field("DataShareAccept") == "1"
        self.gpsAccepted = call.field("GpsAccept") == "1"
        self.stepsAccepted = call.field("StepsAccept") == "1"
        self.primaryDeviceUid = deviceUid
        json["AmbientCareReceiverData"] = linkedMapOf(
            "AmbientCareReceiverDeviceRegistrationStatus" to 0,
            "AmbientCareReceiverId" to self.careReceiverId,
            "AmbientCareReceiverPermissions" to permissionsJson(self),
        )
    }

    /** "Properties": name=value pairs separated by ";". */
    private fun updateDeviceProperties(call: FormCall): Reply = call.tokenReply("") { _, system ->
        val self = system.ambient.self
        if (self == null) {
            refuse("This login is not cared for")
            return@tokenReply
        }
        call.field("Properties").orEmpty().split(";").filter { "=" in it }.forEach { pair ->
            self.deviceProperties[pair.substringBefore("=")] = pair.substringAfter("=")
        }
    }

    private fun permissionsJson(self: AmbientCareReceiver) = linkedMapOf(
        "DataShareAccept" to self.dataShareAccepted,
        "GpsAccept" to self.gpsAccepted,
        "GpsPermission" to true,
        "StepsAccept" to self.stepsAccepted,
        "StepsPermission" to true,
        "AmbientPrimaryDeviceUid" to self.primaryDeviceUid,
        "AmbientPrimaryDeviceDescription" to self.primaryDeviceName,
    )

    private fun ReplyBody.refuse(message: String) {
        json["Success"] = "false"
        json["ErrorMessage"] = message
    }
}
