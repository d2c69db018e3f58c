/*
 * An open BaseResponse subclass with no members, used as the upper bound of NullRequest's type
 * parameter.
 */
package com.lorvirio.alarmmobile.android.websocket.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

open class NullResponse: BaseResponse()
