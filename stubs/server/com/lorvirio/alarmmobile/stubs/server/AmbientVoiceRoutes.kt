package com.lorvirio.alarmmobile.stubs.server

/**
 * The AmbientVoice micro-API of the stand-in: the people the login may call (GET
 * api/v1/GetVoiceContacts, "voiceContacts", as VoiceContactListResult reads them). A care receiver
 * calls their care givers; a care giver calls the care recipients who accepted the invite. The
 * calls themselves run in Twilio's native code, which does not load here.
 */
object AmbientVoiceRoutes : MicroApiArea {

    /** MicroApiEnum.AmbientVoice. */
    override val api: Int = 3

    override val routes: Map<String, (MicroApiCall) -> Reply> = mapOf(
        "GET api/v1/GetVoiceContacts" to ::getVoiceContacts,
    )

    private fun getVoiceContacts(call: MicroApiCall): Reply {
        if (!call.system.hasPermission(Permission.AMBIENT_VOICE)) {
            return Reply.Json(mapOf("Success" to false, "ErrorMessage" to "Voice calls are not available for this system", "TokenStatus" to TokenStatus.VALID))
        }
        val ambient = call.system.ambient
        val contacts = ambient.self?.careGivers?.map { contact("login-${it.loginId}", it.loginName, it.loginName) }
            ?: ambient.careReceivers.filter { it.inviteStatus == AmbientCareActions.INVITE_ACCEPTED }
                .map { contact("care-receiver-${it.careReceiverId}", it.loginName, it.nickname) }
        return Reply.Json(mapOf("voiceContacts" to contacts, "Success" to true, "ErrorMessage" to "", "TokenStatus" to TokenStatus.VALID))
    }

    private fun contact(participantId: String, name: String, nickname: String): Map<String, Any?> =
        mapOf("participantId" to participantId, "name" to name, "nickname" to nickname, "participantImageUrl" to "")
}
