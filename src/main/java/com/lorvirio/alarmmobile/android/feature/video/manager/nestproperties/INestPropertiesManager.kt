package com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetNestPropertiesResponse

/**
 * The customer's Nest link: the properties the Nest APIs need (client and project ids, access
 * token), fetched when missing or stale. The Async calls block until the properties arrive.
 */
interface INestPropertiesManager {
    fun registerAsNestPropertiesListener(listener: NestPropertiesManagerListener)
    fun unregisterFromNestPropertiesListener(listener: NestPropertiesManagerListener)
    fun getClientIdAsync(): String
    fun getProjectIdAsync(): String
    fun getNestPropertiesAsync(): GetNestPropertiesResponse?
    fun clearNestProperties()
}
