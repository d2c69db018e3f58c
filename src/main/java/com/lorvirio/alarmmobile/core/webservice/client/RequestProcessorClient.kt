package com.lorvirio.alarmmobile.core.webservice.client

import com.lorvirio.alarmmobile.core.util.BuildConfigHelper

/**
 * What a request processor needs from the app that owns it.
 */
interface RequestProcessorClient {

    /**
     * True while token requests must wait (a two-factor challenge is pending).
     */
    val shouldDeferRequest: Boolean

    val buildConfigHelper: BuildConfigHelper

    val requestProcessor: IRequestProcessor
}
