/*
 * Implements IRequestProcessor by forwarding every call to one asynchronous processor held in a
 * private companion object. That processor is built once from the application context and the
 * configured server URL, and it is shared by all RequestProcessor instances. Creating many
 * instances therefore still gives one common queue and one common session token.
 */
package com.lorvirio.alarmmobile.android.singleton

import com.lorvirio.alarmmobile.android.AlarmMobileSettings
import com.lorvirio.alarmmobile.android.RequestProcessorFactory
import com.lorvirio.alarmmobile.android.util.AlarmBuildConfig
import com.lorvirio.alarmmobile.api.AppInstanceHolder
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.client.RequestProcessorClient
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

class RequestProcessor : IRequestProcessor {

    /**
     * The companion also acts as the RequestProcessorClient passed to the factory, so the built
     * processor gets its settings from these same properties.
     */
    private companion object : RequestProcessorClient {
        override val shouldDeferRequest: Boolean = false

        private val processor = RequestProcessorFactory(
            AppInstanceHolder().appInstance.context,
            AlarmMobileSettings.getServerUrl(),
            this
        ).buildAsyncRequestProcessor()

        override val buildConfigHelper: BuildConfigHelper = AlarmBuildConfig()

        override val requestProcessor: IRequestProcessor = processor
    }

    /**
     * 5 * 1000 evaluates to 5000.
     */
    val retryDelay: Long = 5 * 1000

    override fun queueRequest(request: BaseRequest<*>) {
        processor.queueRequest(request)
    }

    override fun queueRequestAsFirst(request: BaseRequest<*>) {
        processor.queueRequestAsFirst(request)
    }

    override fun consumeRequestsAndClear(vararg requests: BaseRequest<*>) {
        processor.consumeRequestsAndClear(*requests)
    }

    override fun clearQueueAndSession() {
        processor.clearQueueAndSession()
    }

    override fun clearQueue() {
        processor.clearQueue()
    }

    /**
     * Reads and writes go straight to the shared processor, so a token set through one instance is
     * seen through every other instance.
     */
    override var sessionToken: String?
        get() = processor.sessionToken
        set(sessionToken) {
            processor.sessionToken = sessionToken
        }

    override fun pauseQueue() {
        processor.pauseQueue()
    }

    override fun restoreQueue() {
        processor.restoreQueue()
    }

}
