/*
 * Holds one process-wide, nullable SeamlessLoginRequestListener that any code can set, read or
 * clear.
 */
package com.lorvirio.alarmmobile.android.feature.auth.login.holder

import com.lorvirio.alarmmobile.android.feature.auth.login.webservice.listener.SeamlessLoginRequestListener

object SharedSeamlessLoginRequestListener {
    var listener: SeamlessLoginRequestListener? = null
}
