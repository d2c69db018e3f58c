package com.lorvirio.alarmmobile.core.businessobject

/**
 * Describes a failed web request: a short title for the failure and the message the server gave
 * for it (empty when it gave none).
 */
class HttpErrorMessage(val title: String, val serverErrorMessage: String)
