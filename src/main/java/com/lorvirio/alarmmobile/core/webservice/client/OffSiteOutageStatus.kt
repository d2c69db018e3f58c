package com.lorvirio.alarmmobile.core.webservice.client

/**
 * The answer of the off-site outage check: whether the service is in an outage, and the message
 * to show for it.
 */
class OffSiteOutageStatus(isSystemInOutage: Boolean, errorMessage: String) {
    val isOutage: Boolean = isSystemInOutage
    val outageMessage: String = errorMessage
}
