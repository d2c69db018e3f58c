package com.lorvirio.alarmmobile.android.feature.enterprise.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Base of the replies to requests made for one system group ([SystemGroupRequest]).
 */
open class SystemGroupResponse : BaseResponse()
