package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.locks.businessobject.LockItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The locks of the system with their states.
 */
class GetLocksListResponse : BaseResponse() {
    var locksList: ArrayList<LockItem> = ArrayList()
}
