package com.lorvirio.alarmmobile.android.feature.locks.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply to a lock or unlock command: the ids of the locks the command was accepted for, and
 * an error message when it failed.
 */
class LockUnlockLocksResponse : BaseResponse() {

    var validatedLockIds: List<Int> = listOf()
}
