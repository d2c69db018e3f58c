package com.lorvirio.alarmmobile.android.feature.garage.webservice.response

import com.lorvirio.alarmmobile.android.feature.garage.businessobject.GarageDoorItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The garage doors of the system with their states.
 */
class GetGarageDoorsListResponse : BaseResponse() {
    var garageDoorsList: ArrayList<GarageDoorItem> = ArrayList()
}
