package com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.model

/**
 * The holder of the credential kept on the phone: the name and place its badge shows, and the ids
 * the service gave the credential and the phone (sent again when the credential is renewed).
 */
data class CredentialHolder(
    val firstName: String,
    val lastName: String,
    val position: String,
    val globalMobileCredentialId: Long,
    val waveLynxDeviceId: String
) {
    val name: String
        get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    val initials: String?
        get() = listOf(firstName, lastName).mapNotNull { it.firstOrNull()?.uppercaseChar() }
            .joinToString("").ifEmpty { null }
}
