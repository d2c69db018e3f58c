package com.lorvirio.alarmmobile.stubs.server


/**
 * The AI coordinator micro-API of the stand-in (MicroApiEnum.AiCoordinatorApi): it answers a
 * question from a small knowledge base whose answers are written from the system's state, and
 * stores the thumbs up/down that the app sends for an answer.
 */
object ChatbotRoutes : MicroApiArea {

    const val AI_COORDINATOR_API = 4

    override val api: Int = AI_COORDINATOR_API

    override val routes: Map<String, (MicroApiCall) -> Reply> = mapOf(
        "POST api/v1/coordinator" to ::coordinator,
        "POST api/v1/feedback" to ::feedback,
    )

    /** One article of the knowledge base: the words that find it, its answer and the page it links to. */
    private class Topic(val words: List<String>, val navLink: String, val answer: (CustomerSystem) -> String)

    private val topics = listOf(
        Topic(listOf("arm", "disarm", "security", "status"), "EventHistory") { system ->
            val states = system.partitions.joinToString("<br>") { "${it.description}: ${armingStateName(it.armingState)}" }
            "Your system <b>${system.unitDescription}</b> has ${system.partitions.size} partition(s):<br>$states" +
                "<br>Use the security card on the dashboard to arm or disarm."
        },
        // Before the locks, whose "door" a garage door question names too.
        Topic(listOf("garage"), "EmberManageDevices") { system ->
            "You have ${system.garageDoors.size} garage door(s): ${system.garageDoors.joinToString { "${it.name} (${if (it.status == 3) "open" else "closed"})" }}."
        },
        Topic(listOf("lock", "door"), "EmberManageDevices") { system ->
            val locks = system.locks.joinToString("<br>") { "${it.name}: ${if (it.status == 3) "unlocked" else "locked"}" }
            "Your locks:<br>$locks<br>Tap a lock's tile on the dashboard to lock or unlock it."
        },
    )

    private fun armingStateName(state: Int) = when (state) {
        ArmingState.DISARMED -> "disarmed"
        ArmingState.ARMED_STAY -> "armed stay"
        ArmingState.ARMED_AWAY -> "armed away"
        ArmingState.ARMED_NIGHT -> "armed night"
        else -> "unknown"
    }

    /** The reply holds the answer of the first topic the question names, or an error answer. */
    private fun coordinator(call: MicroApiCall): Reply {
        val body = call.jsonBody()
        val message = body["msg"]?.toString().orEmpty()
        val requestNumber = (body["rq"] as? Number)?.toInt() ?: -1
        val session = (body["mobileWebServicesSessionData"] as? Map<*, *>)?.get("SessionToken")?.toString()
        if (session == null || session !in call.customer.sessions) {
            return Reply.ClientError(401, "The session is not valid")
        }
        val words = message.lowercase()
        val topic = topics.firstOrNull { t -> t.words.any { it in words } }
        val interactionId = "interaction-${call.customer.engagement.chatbotInteractions.size + 1}"
        call.customer.engagement.chatbotInteractions[interactionId] = message
        val kb = if (topic != null) {
            linkedMapOf(
                "summaryContent" to topic.answer(call.system),
                "navLink" to topic.navLink,
                "articleGuid" to topic.navLink,
                "interactionId" to interactionId,
                "relatedArticles" to emptyList<Any>(),
            )
        } else {
            linkedMapOf(
                "interactionId" to interactionId,
                "errorResponse" to mapOf("rsp" to "Sorry, I have no answer about that yet."),
            )
        }
        return Reply.Json(
            linkedMapOf(
                "rq" to requestNumber,
                "msg" to message,
                "status" to "Success",
                "kbResponse" to listOf(kb),
            )
        )
    }

    /** A rating of an interaction the stand-in handed out is stored; any other is refused. */
    private fun feedback(call: MicroApiCall): Reply {
        val body = call.jsonBody()
        val interactionId = body["interactionId"]?.toString().orEmpty()
        val rate = body["rate"] == true
        if (interactionId !in call.customer.engagement.chatbotInteractions) {
            return Reply.ClientError(404, "Unknown interaction: $interactionId")
        }
        call.customer.engagement.chatbotRatings[interactionId] = rate
        return Reply.Json(linkedMapOf("rq" to ((body["rq"] as? Number)?.toInt() ?: -1), "rate" to rate, "status" to "Success"))
    }
}
