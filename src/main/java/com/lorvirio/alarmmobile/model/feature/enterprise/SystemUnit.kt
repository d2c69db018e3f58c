package com.lorvirio.alarmmobile.model.feature.enterprise

/**
 * A system (customer account) shown in the enterprise system menu.
 */
data class SystemUnit(
    val id: Int,
    val name: String,
    val isCommercial: Boolean
)
