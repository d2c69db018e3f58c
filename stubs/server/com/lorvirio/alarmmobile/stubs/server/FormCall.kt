package com.lorvirio.alarmmobile.stubs.server

/**
 * One form POST the app sent: its action (the last path segment) and its post fields. JSON
 * requests carry Json=true; token requests carry SessionToken and the customer id.
 */
class FormCall(
    val action: String,
    val fields: Map<String, String>,
    val customer: Customer,
    /** The stand-in that received the call, for the addresses its replies hand out. */
    val server: StandInServer,
) {

    val isJson: Boolean
        get() = fields[JSON] == "true"

    fun field(name: String): String? = fields[name]

    /** The session the SessionToken names, if it is open and past its second factor. */
    val session: Session?
        get() = fields[SESSION_TOKEN]?.let { customer.sessions[it] }?.takeIf { it.twoFactorPassed }

    /** The system the request is for: the one its customer id names, else the session's. */
    val system: CustomerSystem?
        get() {
            val customerId = fields[CUSTOMER_ID] ?: return session?.let { customer.system(it.customerId) }
            return customerId.toIntOrNull()?.let { customer.system(it) }
        }

    /**
     * The reply of a token action. Without an open session (or for a system the login doesn't
     * hold) it is the base reply with token status 1, which the app treats as an expired
     * session; otherwise the base fields of a valid token plus what [body] writes.
     */
    fun tokenReply(rootTag: String, body: ReplyBody.(Session, CustomerSystem) -> Unit): Reply {
        val session = session
        val system = system
        if (session == null || system == null) {
            return baseReply(rootTag, TokenStatus.EXPIRED, success = false, errorMessage = "Session expired")
        }
        session.customerId = system.customerId
        val reply = ReplyBody(isJson, rootTag)
        reply.base(TokenStatus.VALID, true, "")
        reply.body(session, system)
        return reply.toReply()
    }

    /** A reply holding the base response fields alone. */
    fun baseReply(rootTag: String, tokenStatus: Int, success: Boolean, errorMessage: String = ""): Reply {
        val reply = ReplyBody(isJson, rootTag)
        reply.base(tokenStatus, success, errorMessage)
        return reply.toReply()
    }

    companion object {
        const val JSON = "Json"
        const val SESSION_TOKEN = "SessionToken"
        const val CUSTOMER_ID = "CustomerId"
    }
}

/**
 * The reply of one action as it is being written: an XML root element, or a JSON object when the
 * request asked for JSON. Handlers write the one that [isJson] names.
 */
class ReplyBody(val isJson: Boolean, rootTag: String) {
    val xml = XmlElement(rootTag)
    val json = LinkedHashMap<String, Any?>()

    /** The fields of the app's BaseResponse (XML attributes ts, s, em; JSON names as its adapter). */
    fun base(tokenStatus: Int, success: Boolean, errorMessage: String) {
        if (isJson) {
            json["TokenStatus"] = tokenStatus
            // The app reads Success as a string ("true"/"false"); any other JSON value reads as false.
            json["Success"] = success.toString()
            json["ErrorMessage"] = errorMessage
            json["DidSeamlesslyLogin"] = false
        } else {
            xml.attr("ts", tokenStatus).attr("s", success).attr("em", errorMessage)
        }
    }

    fun toReply(): Reply = if (isJson) Reply.Json(json) else Reply.Xml(xml)
}

/** Token status numbers as the app's BaseTokenRequestListener reads them. */
object TokenStatus {
    const val VALID = 0
    const val EXPIRED = 1
}

/** A group of actions (one area of the app) and the handler of each, by action name. */
interface ActionArea {
    val actions: Map<String, (FormCall) -> Reply>
}
