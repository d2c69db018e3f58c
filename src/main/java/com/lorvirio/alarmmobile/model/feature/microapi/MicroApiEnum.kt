package com.lorvirio.alarmmobile.model.feature.microapi

/**
 * The micro-APIs the app calls. The value is the one the server gives each route
 * ([MicroApiRoutingItem.microApiEnum]).
 */
enum class MicroApiEnum(val value: Int) {
    Noonlight(1),
    DocumentStorage(2),
    AmbientVoice(3),
    AiCoordinatorApi(4),
    Discover(5),
    CustomerMatter(6)
}
