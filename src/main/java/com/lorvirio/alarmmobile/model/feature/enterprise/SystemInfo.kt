package com.lorvirio.alarmmobile.model.feature.enterprise

/**
 * One system (customer account) the user can switch to.
 */
data class SystemInfo(
    val customerId: Int,
    val unitDescription: String,
    val isCommercial: Boolean = false
)
