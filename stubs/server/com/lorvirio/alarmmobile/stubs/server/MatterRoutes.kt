package com.lorvirio.alarmmobile.stubs.server

/**
 * The CustomerMatter micro-API of the stand-in: POST api/v1/CommissioningSession opens a Matter
 * commissioning session for the system and answers its id ("sessionId"). The commissioning itself
 * runs on the phone's Matter stack, which does not run here.
 */
object MatterRoutes : MicroApiArea {

    /** MicroApiEnum.CustomerMatter. */
    override val api: Int = 6

    override val routes: Map<String, (MicroApiCall) -> Reply> = mapOf(
        "POST api/v1/CommissioningSession" to ::createCommissioningSession,
    )

    private fun createCommissioningSession(call: MicroApiCall): Reply {
        val sessions = call.system.homeDevices.matterSessions
        val sessionId = (sessions.maxOrNull() ?: 8000) + 1
        sessions.add(sessionId)
        return Reply.Json(mapOf("sessionId" to sessionId, "Success" to true, "ErrorMessage" to "", "TokenStatus" to TokenStatus.VALID))
    }
}
