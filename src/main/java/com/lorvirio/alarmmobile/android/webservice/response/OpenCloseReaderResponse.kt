package com.lorvirio.alarmmobile.android.webservice.response

/**
 * Reply to a lock or unlock command for access-control doors (readers). The doors change state afterwards; the app polls for it.
 */
class OpenCloseReaderResponse : BaseCommandResponse()
