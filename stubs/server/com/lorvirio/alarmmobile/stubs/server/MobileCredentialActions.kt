package com.lorvirio.alarmmobile.stubs.server

/**
 * Mobile credentials (the wallet's access badge): MobileCredentialAuthentication (JSON, no session
 * needed) issues the phone a credential for a request token that is a live session of the login or
 * a badge link the service sent ([MobileCredentialState.linkTokens]), when the login may hold one
 * ([MobileCredentialState.allowed]). A credential already issued to the phone (its id sent back)
 * is renewed under the same id. Any other token is refused (AuthenticationStatus 2, invalid token).
 */
object MobileCredentialActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "MobileCredentialAuthentication" to ::authenticate,
    )

    private const val STATUS_SUCCESS = 1
    private const val STATUS_INVALID_TOKEN = 2
    private const val STATUS_NOT_AUTHORIZED = 4

    private fun authenticate(call: FormCall): Reply {
        val token = call.field("RequestToken").orEmpty()
        if (token.isEmpty() || call.field("Haiku") == null) {
            return Reply.ClientError(400, "RequestToken and Haiku are required")
        }
        val credentials = call.customer.engagement.mobileCredential
        credentials.requests.add(token)
        val known = token in call.customer.sessions || token in credentials.linkTokens
        val status = when {
            !known -> STATUS_INVALID_TOKEN
            !credentials.allowed -> STATUS_NOT_AUTHORIZED
            else -> STATUS_SUCCESS
        }
        val reply = ReplyBody(isJson = true, rootTag = "mcar")
        reply.base(TokenStatus.VALID, status == STATUS_SUCCESS, if (status == STATUS_SUCCESS) "" else "The badge link is not valid.")
        reply.json["AuthenticationStatus"] = status
        if (status == STATUS_SUCCESS) {
            val sentId = call.field("GlobalMobileCredentialId")?.toLongOrNull() ?: -1
            val credentialId = if (sentId > 0 && sentId == credentials.issuedId) sentId else credentials.nextId++
            credentials.issuedId = credentialId
            reply.json["GlobalMobileCredentialId"] = credentialId
            reply.json["WaveLynxDeviceId"] = "phone-$credentialId"
            reply.json["CredentialPayload"] = "credential-$credentialId-${call.customer.loginId}"
            reply.json["Kmd"] = "kmd-$credentialId"
            reply.json["FirstName"] = credentials.firstName
            reply.json["LastName"] = credentials.lastName
        }
        return reply.toReply()
    }
}

/**
 * The login's mobile credential: whether it may hold one, the holder's name, the badge links sent
 * to it, the request tokens the app sent (oldest first) and the id of the credential issued last.
 */
class MobileCredentialState(
    var allowed: Boolean = true,
    var firstName: String = "Alex",
    var lastName: String = "Morgan",
) {
    val linkTokens = mutableSetOf("demo-badge-link")
    val requests = mutableListOf<String>()
    var issuedId: Long = -1
    var nextId: Long = 7001
}
