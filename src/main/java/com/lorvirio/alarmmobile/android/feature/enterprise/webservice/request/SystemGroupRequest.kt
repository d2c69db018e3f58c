package com.lorvirio.alarmmobile.android.feature.enterprise.webservice.request

import com.lorvirio.alarmmobile.android.feature.enterprise.webservice.response.SystemGroupResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

/**
 * A request that will always submit a system group ID.
 *
 * @param <T> The corresponding SystemGroupResponse that the SystemGroupRequest will parse.
 */
abstract class SystemGroupRequest<T : SystemGroupResponse>(
        systemGroupId: Int) : BaseTokenRequest<T>(-1) {
    init {
        // Every subclass posts the system group ID, as a decimal string under "SystemGroupId",
        // once at construction.
        setPostData("SystemGroupId", systemGroupId.toString())
    }
}
