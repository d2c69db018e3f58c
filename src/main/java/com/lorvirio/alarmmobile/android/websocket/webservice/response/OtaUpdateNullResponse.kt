/*
 * A NullResponse subtype with no members of its own.
 */
package com.lorvirio.alarmmobile.android.websocket.webservice.response

class OtaUpdateNullResponse : NullResponse()
