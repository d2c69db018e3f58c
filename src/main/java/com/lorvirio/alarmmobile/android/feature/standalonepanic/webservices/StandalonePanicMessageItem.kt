package com.lorvirio.alarmmobile.android.feature.standalonepanic.webservices

/**
 * A message left by a standalone panic command, shown on the panic message card until dismissed.
 *
 * @property commandId The id of the panic command, sent back to dismiss the message
 * @property message The text to show
 */
data class StandalonePanicMessageItem(
    val commandId: Long,
    val message: String
)
