package com.lorvirio.alarmmobile.stubs.server

/**
 * The customer's state that the engagement areas of the stand-in read and change: the chatbot's
 * answers and ratings, the personal-safety (Noonlight) profile and alarms, and the single sign-on
 * logins.
 */
class EngagementState {
    /** The questions the chatbot answered, by the interaction id its answer carried. */
    val chatbotInteractions = LinkedHashMap<String, String>()

    /** Thumbs up (true) or down (false), by interaction id. */
    val chatbotRatings = LinkedHashMap<String, Boolean>()

    /** Login names that sign in through an identity provider, and that provider's name. */
    val ssoLogins = linkedMapOf("demo@example-corp.test" to "example-corp")

    /** The panel's entry and exit delays, which the panel tablet's keypad counts down. */
    val panelDelays = PanelDelays()

    /** The user engagement wizard the login has ahead, and the settings migrations asked for. */
    val wizards = WizardsState()

    /** The login's mobile credential (the wallet's access badge). */
    val mobileCredential = MobileCredentialState()

    /** The login's enterprise system groups (none: a login without groups). */
    val systemGroups = mutableListOf<SystemGroupEntry>()

    /** The login names the app asked single sign-on for, oldest first. */
    val ssoRequests = mutableListOf<String>()
}

/** The JSON object of a micro-API call's body (empty when there is none). */
fun MicroApiCall.jsonBody(): Map<String, Any?> {
    if (body.isBlank()) return emptyMap()
    @Suppress("UNCHECKED_CAST")
    return com.squareup.moshi.Moshi.Builder().build().adapter(Map::class.java).fromJson(body) as? Map<String, Any?> ?: emptyMap()
}
