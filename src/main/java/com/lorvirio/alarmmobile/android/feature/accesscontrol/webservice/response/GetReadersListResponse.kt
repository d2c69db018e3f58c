package com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response

import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The access-control readers (doors) of the system.
 */
class GetReadersListResponse : BaseResponse() {
    var readerItems: ArrayList<ReaderItem> = ArrayList()
}
